package symantec.tools.debug;

import java.security.SecureRandom;

// Stand-in for the IDE's debug agent running in the debugged VM: only the
// password a remote debugger must give to attach, made up once per VM.

public class Agent {

    public static String agentPassword
      = Long.toString( new SecureRandom().nextLong() >>> 1, 36);
}
