/*
 * Resuming stores the result, sets the top bit of label and calls owner.load again with this
 * continuation; label 1 becomes 0x80000001.
 */
package unnamed;

public final class RestartableContinuation extends Continuation2 {
   public String tag;
   public Object result;
   public int label;
   public final SuspendSource owner;

   public RestartableContinuation(SuspendSource owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(null, null, this);
   }
}
