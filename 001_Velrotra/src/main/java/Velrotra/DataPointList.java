/*
 * Keeps DataPoint objects in an ObList and casts the base list's results back to DataPoint. It can
 * cap its length so that new points push the head out, and it finds the largest per-point maximum
 * value. Forward and backward enumerators give typed iteration.
 */
package Velrotra;

public class DataPointList extends ObList
{
   /**
    * Any value of zero or less leaves the list unbounded, including the -1 set by the no-argument
    * constructor.
    */
   int m_maxSize;

   public DataPointList()
   {
      this(-1);
   }

   public DataPointList(int maxSize)
   {
      m_maxSize = maxSize;
   }

   // adds a point; when a maximum size is set, the oldest point is dropped on overflow
   public void add(DataPoint value)
   {
      obAdd(value);
      // With a cap of 3, the fourth add raises the count to 4, so the head is removed and 3 points
      // remain.
      if (m_maxSize > 0)
      {
         if (getCount() > m_maxSize)
            obRemove(obGetHead());
      }
   }

   public void addHead(DataPoint value)
   {
      obAddHead(value);
   }

   public boolean remove(DataPoint value)
   {
      return obRemove(value);
   }

   public DataPoint getNext(ListPos pos)
   {
      return (DataPoint)obGetNext(pos);
   }

   public DataPoint getPrev(ListPos pos)
   {
      return (DataPoint )obGetPrev(pos);
   }

   public DataPoint getHead()
   {
      return (DataPoint )obGetHead();
   }

   public DataPoint getTail()
   {
      return (DataPoint )obGetTail();
   }

   public double getMaxValue()
   {
      // Because the search starts at 0, an empty list, or one whose points all report negative
      // maxima, yields 0; points reporting -3, 2 and 5 yield 5.
      double maxvalue = 0;
      DataPointEnum vlistenum = createDataPointEnum();
      while (vlistenum.hasMoreElements())
      {
         DataPoint dataPoint = vlistenum.nextElement();
         double pointMaxValue = dataPoint.getMaxValue();
         if (pointMaxValue > maxvalue)
            maxvalue = pointMaxValue;
      }
      return maxvalue;
   }

   class DataPointEnum extends ObList.Enum
   {
      public DataPoint nextElement()
      {
         return (DataPoint)obNextElement();
      }
   }

   public DataPointEnum createDataPointEnum()
   {
      return new DataPointEnum();
   }

   public class DataPointBackEnum extends ObList.BackEnum
   {
      public DataPoint prevElement()
      {
         return (DataPoint)obPrevElement();
      }
   }

   public DataPointBackEnum createDataPointBackEnum()
   {
      return new DataPointBackEnum();
   }

}
