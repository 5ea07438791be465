/*
 * Wraps AWT file dialogs and java.io file operations in static helpers that report problems to the
 * user through modal dialogs rather than exceptions. The two dialog helpers return a FileResult
 * holding the directory and file name, or null when the user cancels. copy opens the source and,
 * if asked, confirms before replacing an existing destination. It then streams bytes across in
 * chunks, returning false on any failure after showing an error box.
 */
package Velrotra;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class FileUtil
{
	//***************************************************************************
	public static FileResult getOpenFileName( Frame frame, String title,
		FilenameFilter filter )
	{
		FileDialog dlg = new FileDialog( frame, title, FileDialog.LOAD );

		if( filter != null )
		{
			dlg.setFilenameFilter( filter );
		}

		dlg.setModal( true );
		// user can cancel
		dlg.show();

		// FileDialog leaves getFile null when the dialog is cancelled, so null here means no file
		// was chosen.
		if( dlg.getFile() == null )
		{
			return null;
		}
		else
		{
			return new FileResult( dlg.getDirectory(), dlg.getFile() );
		}
	}

	//***************************************************************************
	public static FileResult getSaveFileName( Frame frame, String title )
	{
		FileDialog dlg = new FileDialog( frame, title, FileDialog.SAVE );
		dlg.setModal( true );
		dlg.show();

		if( dlg.getFile() == null )
		{
			return null;
		}
		else
		{
			return new FileResult( dlg.getDirectory(), dlg.getFile() );
		}
	}

	//***************************************************************************
	public static boolean exists( String filename )
	{
		File f = new File( filename );
		return f.exists();
	}

	//***************************************************************************
	public static boolean delete( String filename )
	{
		File f = new File( filename );
		return f.delete();
	}

	//***************************************************************************
	public static boolean copy( String source, String dest,
		boolean asksVerifyOverwrite )
	{
		FileInputStream fis = null;

		try
		{
			// The source is opened first, so a missing source aborts before the destination is
			// created or the user is asked about overwriting.
			fis = new FileInputStream( source );
		}
		catch( FileNotFoundException ex )
		{
			String errStr = new StringBuffer( "File " ).append( source )
				.append( " not found for copying" ).toString();
			Dlg.showModal( new ErrorBox( AppUtil.getFrame(),
				"Error", errStr ) );
			return false;
		}

		File fileDest = new File( dest );

		// The prompt appears only when the destination exists and the caller asked for it.
		// Otherwise an existing file is truncated and replaced by the FileOutputStream below.
		if( fileDest.exists() && asksVerifyOverwrite )
		{
			String dialogStr = new StringBuffer( "Overwrite " ).append( dest )
				.append( "?" ).toString();

			if( !Dlg.showModal( new YesNoBox( AppUtil.getFrame(),
				"?", dialogStr ) ) )
			{
				return false;
			}
		}

		FileOutputStream fos = null;

		try
		{
			fos = new FileOutputStream( fileDest );
			byte buffer[] = new byte[8192];

			while( true )
			{
				// read returns the count actually filled, which may be less than 8192, and -1 at
				// end of stream. Only the filled part of the buffer is written.
				int used = fis.read( buffer );

				if( used == -1 )
				{
					break;
				}

				fos.write( buffer, 0, used );
			}
		}
		catch( IOException ex )
		{
			String dialogStr = new StringBuffer( "I/O error copying file " )
				.append( source ).append( " to " ).append( dest ).toString();
			Dlg.showModal( new ErrorBox( AppUtil.getFrame(),
				"Error", dialogStr ) );
			return false;
		}
		finally
		{
			// Errors while closing are swallowed, so the boolean result reflects only the open,
			// read and write steps.
			try
			{
				fis.close();

				if( fos != null )
				{
					fos.close();
				}
			}
			catch( Exception ex )
			{
			}
		}

		return true;
	}

	//***************************************************************************
	//***************************************************************************
	private class DotExeFilter implements FilenameFilter
	{
		public boolean accept( File dir, String name )
		{
			return name.endsWith( ".exe" );
		}
	}

 	//***************************************************************************
	//***************************************************************************
	public static class FileResult
	{
		private String m_directory;
		private String m_filename;

		//*******************************
		public FileResult( String directory, String filename )
		{
			m_directory = new String( directory );
			m_filename = new String( filename );
		}

		//*******************************
		public String getDirectory()
		{
			return new String( m_directory );
		}

		//*******************************
		public String getFileName()
		{
			return new String( m_filename );
		}

		//*******************************
		public String getPathedFilename()
		{
			// Directory and name are joined with no separator added. For example, "/tmp/" plus
			// "a.cfg" gives "/tmp/a.cfg", while "/tmp" would give "/tmpa.cfg".
			String f = new StringBuffer( m_directory ).append(
				m_filename ).toString();
			return new String( f );
		}

		//*******************************
		public File createFile()
		{
			return new File( getPathedFilename() );
		}
	};

}	// end class FileUtil
