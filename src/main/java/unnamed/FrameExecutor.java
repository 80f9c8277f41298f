/*
 * Runs commands through the host's out-of-frame executor in mode 0, and posts them as animation
 * callbacks on the host in any other mode.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class FrameExecutor implements Executor {

  public final byte mode;
  public final HostView host;

  public FrameExecutor(HostView host, byte mode) {
    this.mode = mode;
    this.host = host;
  }

  @Override
  public final void execute(Runnable command) {
    byte currentMode = this.mode;

    HostView containerScope = this.host;

    switch (currentMode) {
      case 0:
        HostView outOfFrame = containerScope.getOutOfFrameExecutor();
        // When the host has no out-of-frame executor, the command is not run.
        if (outOfFrame != null) {
          MethodReference h = new MethodReference(0, command, Runnable.class, "run", "run()V", 0, (byte) 1);

          outOfFrame.schedule(h);
        }
        break;
      default:
        containerScope.postOnAnimation(command);
        break;
    }
  }
}
