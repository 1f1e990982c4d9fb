/*
 * Runs one resumption of a coroutine as a scheduler task. run() installs the delegate
 * continuation's thread context, asks the subclass for a state through computeResult(), and
 * resumes the continuation with the transformed value, the extracted failure, or the parent job's
 * cancellation. Subclasses supply getDelegate() and computeResult(), and may override
 * extractException, transformResult and onCancelled. The thread context is restored in a finally
 * block, and any throwable that escapes is passed to handleFatal instead of propagating.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.scheduling.Task;

public abstract class BaseCoroutineRunner extends Task
{
   /**
    * Dispatch mode; only values 1 and 2 make run() check the parent Job for cancellation before
    * resuming.
    */
   public int mode;
   
   public BaseCoroutineRunner(int mode)
   {
      super(0L, false);
      this.mode = mode;
   }
   
   /**
    * Called with the cause before the delegate is resumed with a cancellation.
    */
   public void onCancelled(CancellationException cancellation)
   {
   }
   
   /**
    * Returns the cause if the state is exceptional, otherwise null.
    */
   public Throwable extractException(Object state)
   {
      // Any non-exceptional state, null included, yields null, which run() treats as success.
      CompletedExceptionally exceptionally = (CompletedExceptionally) (state instanceof CompletedExceptionally ? state : null);
      return exceptionally != null ? exceptionally.cause : null;
   }
   
   /**
    * Identity by default; run() passes only non-exceptional states through here before resuming.
    */
   public Object transformResult(Object state)
   {
      return state;
   }
   
   public final void handleFatal(Throwable exception)
   {
      String message = "Fatal exception in coroutines machinery for " + this + ". " +
                       "Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
      CoroutinesInternalError error = new CoroutinesInternalError(message, exception);
      // The error goes to the exception handler of the delegate's context, so getDelegate() must
      // still return a continuation at this point.
      CoroutineExceptionHandlerKt.handleCoroutineException(getDelegate().getContext(), error);
   }
   
   @Override
   public final void run()
   {
      try
      {
         // The cast requires getDelegate() to return a DispatchedContinuation; anything else
         // throws and ends in handleFatal.
         DispatchedContinuation dispatched = (DispatchedContinuation) getDelegate();
         ContinuationImpl delegate = dispatched.continuation;
         CoroutineContext delegateContext = delegate.getContext();
         Object threadState = dispatched.countOrElement;
         Object oldContext = StringUtils.updateThreadContext(delegateContext, threadState);
         Object noThreadElements = ThreadContextKt.NO_THREAD_ELEMENTS;
         Job parentJob = null;
         // When thread elements were installed, the undispatched completion, if there is one,
         // later decides whether the context may be restored.
         UndispatchedCoroutine undispatchedCompletion = oldContext != noThreadElements ? CoroutineContextKt.updateUndispatchedCompletion(delegate,
                                                                                                                                            delegateContext,
                                                                                                                                            oldContext)
                                                                                          : null;
         
         try
         {
            Object result = this.computeResult();
            Throwable exception = this.extractException(result);
            // Cancellation is checked only on success in modes 1 and 2; a failure is delivered as
            // it is, even if the job is cancelled.
            if (exception == null && (this.mode == 1 || this.mode == 2))
            {
               parentJob = (Job) delegateContext.get(Job.Key);
            }
            
            if (parentJob == null || parentJob.isActive())
            {
               if (exception != null)
               {
                  delegate.resumeWith(kotlin.ResultKt.createFailure(exception));
               }
               else
               {
                  delegate.resumeWith(transformResult(result));
               }
            }
            else
            {
               // A cancelled parent wins over a successful result: the result is dropped and the
               // continuation fails with the job's cancellation.
               CancellationException cause = parentJob.getCancellationException();
               this.onCancelled(cause);
               delegate.resumeWith(kotlin.ResultKt.createFailure(cause));
            }
         }
         finally
         {
            // Restoring is skipped only when an undispatched completion reports that the context
            // is not to be cleared here.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext())
            {
               StringUtils.restoreThreadContext(delegateContext, oldContext);
            }
         }
      }
      catch (Throwable e)
      {
         handleFatal(e);
      }
   }
   
   /**
    * The continuation that is resumed when this task runs.
    */
   public abstract Continuation getDelegate();
   
   /**
    * Produces the state the delegate continuation is resumed with.
    */
   public abstract Object computeResult();
}
