/**
 * Starts the access-point manager (the installer names this class as the main class). Run it in
 * the folder holding the program's data files.
 */
public class APManager
{
	public static void main(String[] args)
	{
		// Creates and shows the main frame; main itself returns right after this call.
		new Velrotra.MultiMainFrame().setVisible(true);
	}
}
