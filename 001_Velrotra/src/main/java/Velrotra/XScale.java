/*
 * Lays out and draws the time axis under a chart: the axis line, one tick per interval, and a time
 * label under each tick taken from the chart's data points. resize must run before draw, because
 * it derives the interval width, the bar width and whether labels must be thinned from the font
 * and the axis width. For bar charts, setAxisDepth should be set before resize, since both the
 * spacing and the first offset use it. The main date label is rebuilt only when the head data
 * point's time stamp changes.
 */
package Velrotra;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Date;
import java.util.StringTokenizer;

public class XScale
{
   ///////////////////////////////////////////////////
   //
   // Data: per-instance
   //
   ///////////////////////////////////////////////////

   private boolean m_isBar;
   private boolean m_is3D;

   private int m_pointDepth;
   private int m_numIntervals;

   private int m_cxAxis;
   private int m_cxInterval;
   private int m_cxBar;       // 0 if not bar chart
   private int m_axisDepth;      // amount axis goes back in Z direction

   private int m_cxChar;
   private int m_cyChar;
   private int m_cyTick;         // height of interval tick mark above axis

   private boolean m_hasMainLabel;
   private long m_lastTimeStamp;
   private String m_mainLabel;
   private boolean m_compress;      // true if can't display all labels

   ///////////////////////////////////////////////////
   //
   // Constructors
   //
   ///////////////////////////////////////////////////

   public XScale(ChartData data, ChartFormat format)
   {
      m_isBar = format.isBar();
      m_is3D = format.is3D();

      m_numIntervals = format.getIntervalsDisplayed();
      m_pointDepth = data.getPointDepth();

      m_lastTimeStamp = 0;
      m_mainLabel = new String("Time");
      m_hasMainLabel = false;
      m_compress = false;
   }

   // Public Methods

   public void resize(Graphics g, int cxAxis)
   {
      FontMetrics fms = g.getFontMetrics();
      m_cxChar = fms.charWidth('A');
      m_cyChar = fms.getHeight();

      m_cxAxis = cxAxis;
      m_cyTick = m_cyChar/3;

      // Bar charts keep axis depth free at both ends and split each interval into pointDepth+1 bar
      // widths, leaving one width as a gap: a 420 axis with depth 10 and 10 intervals gives 40 per
      // interval, and pointDepth 3 gives bars of 10. Line charts put the first and last ticks at
      // the axis ends, so 4 intervals on a 300 axis are 100 apart, and at least two intervals are
      // needed.
      if (m_isBar)
      {
         m_cxInterval = (m_cxAxis - 2*m_axisDepth) / m_numIntervals;
         m_cxBar = m_cxInterval / (m_pointDepth + 1);
      }
      else
         m_cxInterval = m_cxAxis / (m_numIntervals - 1);

      m_compress = false;

      // check if a time stamp is too wide for its interval

      Date now = new Date();
      long nowms = now.getTime();
      String sampleTimeStamp = makeTimeStampString(nowms);
      int cxTimeStamp = fms.stringWidth(sampleTimeStamp);

      // Uses the current time as a sample label; a 50-pixel interval allows 45 pixels, so a
      // 48-pixel label turns on drawing only every other label.
      if ( cxTimeStamp > 9*m_cxInterval/10)
         m_compress = true;
   }

   public void updateMainLabel(DataPointList dpl)
   {
      String dateString;
      DataPoint head = dpl.getHead();
      if (head == null)
         return;

      // check if the head point has changed
      long t = head.getTimeStamp();
      // An empty list keeps the previous label, and an unchanged head time stamp skips the rebuild
      // so redraws don't reformat the date.
      if (t == m_lastTimeStamp)
         return;

      m_lastTimeStamp = t;

      m_mainLabel = new String("Time");
      m_mainLabel += " (";
      Date d = new Date(m_lastTimeStamp);
      dateString = d.toString();

      // display date in "Wdy mmm dd yyyy" format

      int n = 1;
      // Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy"; tokens 4 and 5, time and zone, are
      // dropped, leaving "Time ( Wdy Mmm dd yyyy)" with a space after the parenthesis, since each
      // token gets a leading space.
      StringTokenizer st = new StringTokenizer(dateString);
      while (st.hasMoreElements())
      {
         String token = (String)st.nextElement();
         if ((n == 4) || (n == 5))
         {
            // eat the time and time zone
         }
         else
            m_mainLabel += " " + token;

         n++;
      }
      m_mainLabel += ")";
   }

   public void drawMainLabel(Graphics g, int x, int y, DataPointList dpl)
   {
      updateMainLabel(dpl);
      FontMetrics fms = g.getFontMetrics();
      int cx = fms.stringWidth(m_mainLabel);
      // Centres the label under the axis, measured from the axis's left x.
      x = x + m_cxAxis/2 - cx/2;
      g.drawString(m_mainLabel, x, y);
   }

   public String makeTimeStampString(long timeStamp)
   {
      String timeString = new String();

      Date d = new Date(timeStamp);
      String dateString = d.toString();

      // keep only the hh:mm:ss token

      int n = 1;
      // Token 4 of Date.toString is the HH:mm:ss part, so the result is only the time of day; the
      // loop stops as soon as it is found.
      StringTokenizer st = new StringTokenizer(dateString);
      while (st.hasMoreElements())
      {
         String token = (String)st.nextElement();
         if (n == 4)
         {
            timeString += token;
            break;
         }
         n++;
      }
      return timeString;
   }


   public void drawTimeStamp(Graphics g, long timeStamp, int x, int y)
   {
      String dateString = makeTimeStampString(timeStamp);

      // get width of string, center on vertical tick
      FontMetrics fms = g.getFontMetrics();
      int cx = fms.stringWidth(dateString);
      // Centres the text horizontally on the tick's x, with y used as the baseline.
      g.drawString(dateString, x - cx/2, y);
   }

   public void drawAxis(Graphics g, Point pt)
   {
      int x = pt.x;
      int y = pt.y;

      // draw front of axis (always 2d view)
      g.drawLine(x, y, x + m_cxAxis, y);

      if (m_is3D)
      {
         // The 3D top is drawn in light gray, and the caller's colour is put back afterwards.
         Color clr = g.getColor();
         g.setColor(Color.lightGray);
         DrawUtil.draw3DTop(g, x, y, m_cxAxis, m_axisDepth);
         g.setColor(clr);
      }
   }

   public void draw(Graphics g, Point pt, DataPointList dpl)
   {
      int x;
      int y;
      int cyFont;

      cyFont = g.getFontMetrics().getHeight();
      drawAxis(g, pt);
      x = pt.x;
      y = pt.y;

      DataPointList.DataPointEnum dpEnum = dpl.createDataPointEnum();

      // Ticks start at the first interval offset and step by the interval width; labels come from
      // the data point enumeration in order, one per tick.
      int offset = x + getFirstIntervalOffset();
      y = y + (3*cyFont)/2;      // put text 1.5 lines below axis

      for (int i = 0; i < m_numIntervals; i++)
      {
         g.drawLine(offset, pt.y, offset, pt.y + m_cyTick);

         // A missing data point leaves its tick unlabelled; with compression only ticks 0, 2, 4
         // and so on get labels.
         DataPoint dp = dpEnum.nextElement();

         // draw every other label if all won't fit
         if (dp != null)
         {
            if (!m_compress || ((i % 2) == 0))
               drawTimeStamp(g, dp.getTimeStamp(), offset, y);
         }

         offset += m_cxInterval;
      }
      // The main label sits a further 1.5 lines below the time labels.
      if (m_hasMainLabel)
         drawMainLabel(g, x, y + (3*cyFont)/2, dpl);
   }

   public void setAxisDepth(int cx)
   {
      m_axisDepth = cx;
   }

   // offset of first interval along x axis ( = 0 for line chart)

   public int getFirstIntervalOffset()
   {
      int offset = 0;
      if (m_isBar)
      {
         // Bars are centred in their interval past the axis depth, e.g. interval 40 and depth 10
         // put the first tick at 30.
         offset = m_cxInterval/2 + m_axisDepth;
      }
      return offset;
   }

   public int getIntervalWidth()
   {
      return m_cxInterval;
   }

   public int getBarWidth()
   {
      return m_cxBar;
   }

   private int getHeight(int cyChar)
   {
      int cy;
      // Two text lines cover the time labels, and four leave room for the main label below them.
      if (m_hasMainLabel)
         cy = cyChar*4;
      else
         cy = cyChar*2;
      return cy;
   }

   public int getHeight(Graphics g)
   {
      return getHeight(g.getFontMetrics().getHeight());
   }

   public int getMinHeight(Graphics g)
   {
      return getHeight(g);
   }

   public int getMinWidth(Graphics g)
   {
      Date now = new Date();
      long nowms = now.getTime();
      String sampleTimeStamp = makeTimeStampString(nowms);
      int cxTimeStamp = g.getFontMetrics().stringWidth(sampleTimeStamp);

      // Leaves room for the labels drawn when compressed, half the intervals rounded up, plus one:
      // 7 intervals give 4+1 = 5 sample label widths.
      int n = m_numIntervals/2 + m_numIntervals%2;
      n++;                       // leave room to right of last time stamp
      return n*cxTimeStamp;
   }
}
