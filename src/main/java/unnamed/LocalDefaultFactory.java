/*
 * Produces a default value chosen by a kind byte: fixed constants, fresh UUIDs, a state holder, a
 * colour pair, or errors for locals that must be provided. Kind 4 builds a frame dispatcher around
 * the main thread's Choreographer. Off the main thread it blocks the caller on a task until that
 * Choreographer is available. Any throwable raised inside resolve() is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.UUID;
import java.util.concurrent.locks.LockSupport;

public final class LocalDefaultFactory implements Resolvable {
  /**
   * Chooses the branch of resolve(); kinds outside 0 to 27 resolve to null.
   */
  public final byte kind;

  public LocalDefaultFactory(byte kind) {
    this.kind = kind;
  }

  @Override
  public final Object resolve() {
    try {
      byte kind = this.kind;
      za2 unit = za2.a;
      FailedResult failure = null;
      // Kinds 0, 17, 19 and 24 never return a value; they report a missing or unexpected provider
      // by throwing.
      switch (kind) {
        case 0:
          AndroidLocals.missingLocal("LocalConfiguration");
          throw null;
        case 1:
          return UUID.randomUUID();
        case 2:
          return "DEFAULT_TEST_TAG";
        case 3:
          return UUID.randomUUID();
        case 4: {
          Object main = UiFrameDispatcher.main;
          Choreographer instance;
          // Choreographer.getInstance() returns the calling thread's instance, so it is used
          // directly only on the main looper.
          if (Looper.myLooper() == Looper.getMainLooper()) {
            instance = Choreographer.getInstance();
          } else {
            // Fetch the main thread's Choreographer, blocking this thread until it is available
            BackgroundDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
            TaskContext emptyContext = EmptyTaskContext.instance;
            SuspendBlock block = new SuspendBlock(2, null, (byte) 0);
            Thread thread = Thread.currentThread();
            ContextKeys interceptorKey = ContextKeys.interceptorKey;
            TaskContext interceptor = (TaskContext) emptyContext.get(interceptorKey);
            GlobalTaskScope scope = GlobalTaskScope.instance;
            TaskLoop loop;
            ContextChain context;
            // Without an interceptor the current thread's loop is used; either way the default
            // dispatcher is added when the resulting context has no interceptor.
            if (interceptor == null) {
              loop = LoopRegistry.currentLoop();
              context = ContextFactory.newContext(scope, ContextUtils.combine(emptyContext, loop), true);
              BackgroundDispatcher fallback = DispatcherHolder.defaultDispatcher;
              if (context != fallback && context.get(interceptorKey) == null) {
                context = context.plus(fallback);
              }
            } else {
              loop = (TaskLoop) LoopRegistry.loops.get();
              context = ContextFactory.newContext(scope, emptyContext, true);
              BackgroundDispatcher fallback = DispatcherHolder.defaultDispatcher;
              if (context != fallback && context.get(interceptorKey) == null) {
                context = context.plus(fallback);
              }
            }
            BlockingTask task = new BlockingTask(context, thread, loop);
            task.start(StartMode.DEFAULT, task, block);
            TaskLoop taskLoop = task.loop;
            // The loop is retained for the wait and released in the finally block, even when the
            // wait is interrupted.
            if (taskLoop != null) {
              int flags = TaskLoop.defaultFlags;
              taskLoop.retain(false);
            }
            waiting: {
              try {
                while (!Thread.interrupted()) {
                  // runNext() gives how long to park before the next check; with no loop the
                  // thread parks until unparked.
                  long timeout = taskLoop != null ? taskLoop.runNext() : Long.MAX_VALUE;
                  if (!(task.getState() instanceof PendingState)) {
                    break waiting;
                  }
                  LockSupport.parkNanos(task, timeout);
                }
                // Interruption cancels the task with the same exception that is then thrown to the
                // caller.
                InterruptedException interrupted = new InterruptedException();
                task.cancelWith(interrupted);
                throw interrupted;
              } finally {
                if (taskLoop != null) {
                  int flags = TaskLoop.defaultFlags;
                  taskLoop.release(false);
                }
              }
            }
            // A FailedResult state rethrows its cause; any other state is cast to the
            // Choreographer.
            Object state = StateUtils.unbox(task.getState());
            if (state instanceof FailedResult) {
              failure = (FailedResult) state;
            }
            if (failure != null) {
              throw failure.cause;
            }
            instance = (Choreographer) state;
          }
          // Messages on an asynchronous handler are not held back by synchronisation barriers on
          // the main looper.
          Handler handler = Handler.createAsync(Looper.getMainLooper());
          UiFrameDispatcher dispatcher = new UiFrameDispatcher(instance, handler);
          // Joins the dispatcher and its frame clock into one context value.
          return ContextUtils.combine(dispatcher, dispatcher.frameClock);
        }
        case 5:
        case 6:
        case 7:
          return unit;
        case 8:
          return new PackedLongValue(5620469498617266176L);
        case 9:
        case 10:
          return null;
        case 11:
          return 1;
        case 12:
          return ComposeUtils.createStateHolder(Boolean.FALSE);
        case 13:
        case 14:
        case 15:
          return unit;
        case 16:
          return null;
        case 17:
          OwnerLocals.missingLocal("LocalOwner");
          throw null;
        case 18: {
          LocalProvider local = OwnerLocals.localOwner;
          return EmptyOwner.instance;
        }
        case 19:
          RuntimeChecks.fail("Unexpected call to default provider");
          throw new DefaultProviderError();
        case 20:
          return null;
        case 21:
          return Boolean.TRUE;
        case 22:
          return null;
        case 23:
          return 1.0F;
        case 24:
          throw new IllegalStateException("菜单样式必须由 Menu 提供");
        case 25:
          return null;
        case 26:
          return new ColorPair(ColorValues.fromPacked(-72057594037927936L), ColorValues.fromPacked(-4294967296L));
        case 27:
          return unit;
        default:
          return null;
      }
    } catch (Throwable thrown) {
      // Every throwable, checked ones included, leaves resolve() without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at the call site, so the compiler accepts the throw
    // undeclared; the return type only lets callers write throw.
    throw (T) thrown;
  }
}
