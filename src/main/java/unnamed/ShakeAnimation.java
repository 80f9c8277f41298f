/*
 * Runs a one-shot settle step when active is not stopped and pending is true. It clears pending,
 * computes a velocity, and then either springs back to zero, calls onEnd once the pull reaches
 * limit, or springs to a shifted or zero target. After springing, the callback in anchorsC
 * receives whether a nonzero target was used.
 */
package unnamed;

import android.os.SystemClock;

public final class ShakeAnimation implements Resolvable {
   public final Accumulator config;
   public final ReadingBuilder timer;
   public final ClockState frame;
   public final float threshold;
   public final float scale;
   public final float limit;
   public final Resolvable onEnd;
   public final float dragThreshold;
   public final float offsetAmount;
   public final MutableState active;
   public final MutableState pending;
   public final FloatHolder offset;
   public final SpringPosition dragState;
   public final CoroutineScope scope;
   public final MutableState anchorsA;
   public final MutableState anchorsB;
   public final FloatHolder previousOffset;
   public final MutableState anchorsC;

   public ShakeAnimation(Accumulator config, ReadingBuilder timer, ClockState frame, float threshold, float scale, float limit, Resolvable onEnd, float dragThreshold, float offsetAmount, MutableState active, MutableState pending, FloatHolder offset, SpringPosition dragState, CoroutineScope scope, MutableState anchorsA, MutableState anchorsB, MutableState anchorsC, FloatHolder previousOffset) {
      super();
      this.config = config;
      this.timer = timer;
      this.frame = frame;
      this.threshold = threshold;
      this.scale = scale;
      this.limit = limit;
      this.onEnd = onEnd;
      this.dragThreshold = dragThreshold;
      this.offsetAmount = offsetAmount;
      this.active = active;
      this.pending = pending;
      this.offset = offset;
      this.dragState = dragState;
      this.scope = scope;
      this.anchorsA = anchorsA;
      this.anchorsB = anchorsB;
      this.anchorsC = anchorsC;
      this.previousOffset = previousOffset;
   }

   @Override
   public Object invoke() {
      if (!ShakeHelper.isStopped(this.active) && (Boolean)this.pending.getValue()) {
         // Clearing pending first means repeated calls do nothing until pending is set again.
         this.pending.setValue(false);
         float velocity;
         if (this.config.enabled) {
            long now = SystemClock.uptimeMillis();
            ClockState frame = this.frame;
            ReadingBuilder timer = this.timer;
            timer.advance(now, frame.lastTime);
            // The velocity comes from the timer advanced with the current uptime and the frame's
            // last time, then clamped to ±threshold and scaled. With config disabled it is 0.
            velocity = ComposeUtils.coerceInFloat(ChartFormatter.normalize(timer.getValue()), -this.threshold, this.threshold) * this.scale;
         } else {
            velocity = 0.0F;
         }

         FloatHolder offset;
         float amount;
         if ((offset = this.offset).get() > 0.0F) {
            // A positive offset springs back to 0 and reports false.
            ShakeHelper.applyShake(this.dragState, this.scope, this.anchorsA, this.anchorsB, 0.0F, velocity, offset.get());
            ((DrawStep)this.anchorsC.getValue()).invoke(false);
            return Unit.INSTANCE;
         } else {
            // For a zero or negative offset, amount is the pull distance. Reaching limit calls
            // onEnd without any spring.
            amount = -this.offset.get();
            if (amount >= this.limit) {
               this.onEnd.invoke();
               return Unit.INSTANCE;
            } else {
               FloatHolder previous = this.previousOffset;
               boolean collapse;
               // no shift when released fast after a deep drag, or when not pulled past the threshold
               if (previous.get() < -this.dragThreshold && this.offset.get() - previous.get() >= this.dragThreshold || !(amount >= this.dragThreshold)) {
                  collapse = false;
               } else {
                  collapse = true;
               }

               // Example: with dragThreshold 10, offset -15 and previous -5, the fast-release test
               // fails because -5 is not below -10, and 15 reaches 10, so the target becomes
               // -offsetAmount.
               if (collapse) {
                  amount = -this.offsetAmount;
               } else {
                  amount = 0.0F;
               }

               ShakeHelper.applyShake(this.dragState, this.scope, this.anchorsA, this.anchorsB, amount, velocity, this.offset.get());
               DrawStep callback = (DrawStep)this.anchorsC.getValue();
               boolean shifted;
               // The callback gets true only for a nonzero target, so an offsetAmount of 0 also
               // reports false.
               if (amount != 0.0F) {
                  shifted = true;
               } else {
                  shifted = false;
               }

               callback.invoke(shifted);
               return Unit.INSTANCE;
            }
         }
      } else {
         return Unit.INSTANCE;
      }
   }
}
