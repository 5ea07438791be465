package Velrotra;

//==========================
// BootpServerThread
//==========================
public class BootpServerThread extends Thread
{
   private BootpServer         m_server;
  
   /**
    * The thread creates and owns the server; the methods below forward to it.
    */
   public BootpServerThread(BootpServerListener listener)
   {
      m_server = new BootpServer(listener);
   }
   
   public BootpServerThread()
   {
      this(null);
   }
   
   public BootpServer getBootpServer()
   {
      return m_server;
   }
   
   public BootpServerListener getListener()
   {
      return m_server.getListener();
   }
   
   // set the listener of the server
   public synchronized void setListener(BootpServerListener listener)
   {
      m_server.setListener(listener);
   }
   
   // this function turns BOOTP responses off and on; it will be turned off
   // while an application is doing a download via BOOTP
   public synchronized void enableResponse(boolean enable)
   {
      m_server.enableResponse(enable);
   }

   public void setListenPort(int port)
   {
      m_server.setListenPort(port);
   }
   
   public void run()
   {
      m_server.openSocket();
      
      // Never returns; each pass blocks in receive until a packet arrives, then answers it on this
      // thread.
      while(true)
      {
         m_server.listenAndRespond();
      }
   }
   
   public boolean retry(boolean commitToFLash)
   {
      return m_server.retry(commitToFLash);
   }
   
   // we can not commit to flash if this is an old NTI
   public boolean canCommitToFlash()
   {
      return m_server.canCommitToFlash();
   }

}
