/*
 * Drives a one-dimensional scroll position in two modes that share the position, velocity, anchor
 * and target fields. start() runs a friction-only simulation to measure how far and how long a
 * fling would go, scales both by its speed, then samples the FlingCurve model to pick a resting
 * target. update() then advances along that curve by elapsed time. snapTo() instead sets
 * hasDistance, and update() pulls the position toward a clamped target with integrate() until
 * isSettled(). stop() halts either mode, and running tells callers whether more update() calls are
 * needed.
 */
package unnamed;

public final class FlingAnimator {
  public final boolean clampToTarget;
  public final boolean highDensity;
  public final float density;
  public final float friction;
  public double position;
  public FlingCurve model;
  public double target;
  public double velocity;
  /**
   * Midpoint position estimate that integrate() writes each step and reads in its first stage;
   * start(), snapTo() and stop() reseed it.
   */
  public double anchor;
  /**
   * True while update() still has work; cleared when motion settles, snaps onto the target or
   * stop() is called.
   */
  public boolean running;
  public int startPosition;
  /**
   * Selects the spring branch of update() (set by snapTo) over the curve-sampling branch (cleared
   * by start).
   */
  public boolean hasDistance;
  /**
   * Set on the first spring update within 180 units of the target; only after that can the
   * 0.25-unit snap end the motion.
   */
  public boolean clamped;
  /**
   * Fling duration in milliseconds computed by start(); sample times are divided by it and
   * sampleAt() uses it to rescale the curve slope.
   */
  public int velocityScale;
  /**
   * Scaled travel of the fling; sampleAt() multiplies the normalised curve value by it.
   */
  public int distance;

  /**
   * A non-zero int argument sets highDensity, and a value of 3 or more raises friction from 0.2 to
   * 0.24; the boolean becomes clampToTarget, which keeps snapTo() from zeroing the anchor.
   */
  public FlingAnimator(float density, int clampToTarget, boolean clampFlag) {
    boolean isHigh = (clampToTarget != 0);
    this.highDensity = isHigh;
    this.density = density;
    this.clampToTarget = clampFlag;

    this.friction = (clampToTarget >= 3) ? 0.24f : 0.2f;

    FlingCurve initialModel = new FlingCurve(0);
    this.model = initialModel;
  }

  /**
   * Fills in snapTo() arguments from a flag mask: bit 4 clear makes defaultToPosition true, and
   * bit 8 set discards the velocity so null is passed; e.g. flags 8 snaps with defaultToPosition
   * true and no velocity hint.
   */
  public static void resetWithDefaults(
      FlingAnimator animator,
      int startOffset,
      int maxOffset,
      Float velocity,
      int flags) {

    Float resolvedVelocity = null;

    boolean isHorizontal = (flags & 4) == 0;

    boolean ignoreVelocity = (flags & 8) != 0;

    if (!ignoreVelocity) {
      resolvedVelocity = velocity;
    }

    animator.snapTo(startOffset, maxOffset, isHorizontal, resolvedVelocity);
  }

  /**
   * Settled needs both a speed of at most 20 and a distance of at most 0.05 from the target.
   */
  public final boolean isSettled() {
    return Math.abs(this.velocity) <= 20.0d && Math.abs(this.position - this.target) <= 0.05d;
  }

  /**
   * Plans a fling from startPos at initialVelocity and leaves the animator back at startPos, ready
   * for update() to sample the plan; duration is the simulation step in seconds.
   */
  public final void start(float duration, int startPos, int initialVelocity) {
    this.startPosition = startPos;
    this.hasDistance = false;
    this.clamped = false;

    FlingCurve springModel = new FlingCurve(initialVelocity);
    this.model = springModel;

    // A non-positive, NaN or infinite step falls back to 0.016 s, since NaN fails the first test
    // and infinity the second.
    float intervalLengthSec = (duration > 0.0f && Math.abs(duration) <= Float.MAX_VALUE) ? duration : 0.016f;
    // Minimum movement per simulated step before a pass stops: 0.2 up to speed 5000, 0.3 up to
    // 8000, else 0.35.
    double maxSafeVelocity;
    if (Math.abs((double) initialVelocity) <= 5000.0d) {
      maxSafeVelocity = 0.2d;
    } else if (Math.abs((double) initialVelocity) <= 8000.0d) {
      maxSafeVelocity = 0.3d;
    } else {
      maxSafeVelocity = 0.35d;
    }
    this.position = startPos;
    this.velocity = initialVelocity;
    this.anchor = startPos;
    double safeVelocity = Math.abs((double) initialVelocity);

    int densityTier = this.highDensity ? 1 : 0;
    double mediumVelocityThreshold = (densityTier >= 3) ? 4.0d : (densityTier == 2) ? 3.4000000953674316d : 2.5d;
    double highVelocityThreshold = (densityTier >= 3) ? 4.5d : (densityTier == 2) ? 3.799999952316284d : 2.5d;

    double velocityThreshold = mediumVelocityThreshold;
    if (safeVelocity > 4000.0d && safeVelocity < 10000.0d) {
      velocityThreshold = highVelocityThreshold;
    } else if (safeVelocity >= 10000.0d) {
      // Above 10000 the decay rate comes from friction: 25 + (0.2 - 8) * 3 = 1.6, or 1.72 with
      // friction 0.24.
      velocityThreshold = 25.0f + (this.friction - 8.0f) * 3.0f;
    }

    // First pass: simulate the spring to measure the travelled distance and step count
    int steps = 1;
    double prevPositionBeforeIntegration;
    do {
      prevPositionBeforeIntegration = this.position;
      // With the second argument zero, integrate() applies no spring force, so each step only
      // decays velocity at rate velocityThreshold.
      integrate(velocityThreshold, 0.0d, startPos, intervalLengthSec);
      steps++;
    } while (Math.abs(this.velocity) >= 5.0d && Math.abs(this.position - prevPositionBeforeIntegration) >= maxSafeVelocity);
    int travelled = ((int) this.position) - startPos;

    float safeAbsVelocity = Math.abs((float) initialVelocity);
    // Faster flings travel proportionally less: 1.0 up to 2000, falling linearly to 0.8 at 6000,
    // flat to 10000, then down to 0.4 at 20000; at 4000 it is 1 - 0.5 * 0.2 = 0.9.
    float distanceScale = 1.0f;
    if (safeAbsVelocity > 2000.0f) {
      if (safeAbsVelocity <= 6000.0f) {
        distanceScale = 1.0f - (safeAbsVelocity - 2000.0f) / 4000.0f * 0.19999999f;
      } else if (safeAbsVelocity <= 10000.0f) {
        distanceScale = 0.8f;
      } else if (safeAbsVelocity <= 20000.0f) {
        distanceScale = 0.8f - (safeAbsVelocity - 10000.0f) / 10000.0f * 0.4f;
      } else {
        distanceScale = 0.4f;
      }
    }
    this.distance = (int) (travelled * distanceScale);

    // steps is one more than the integrations performed; e.g. 60 steps at 0.016 s give 960 ms.
    float durationMs = ((int) (steps * intervalLengthSec * 1000.0f));

    float absVelSafe = Math.abs((float) initialVelocity);
    // Duration scale falls from 1.3 to 0.8 between 2000 and 6000, holds to 10000, then falls to
    // 0.5 at 20000; at 4000 it is 1.3 - 0.5 * 0.5 = 1.05, turning 960 ms into 1008.
    float timeScale = 1.3f;

    if (absVelSafe > 2000.0f) {
      if (absVelSafe <= 6000.0f) {
        timeScale = 1.3f - (absVelSafe - 2000.0f) / 4000.0f * 0.49999994f;
      } else if (absVelSafe <= 10000.0f) {
        timeScale = 0.8f;
      } else if (absVelSafe <= 20000.0f) {
        timeScale = 0.8f - (absVelSafe - 10000.0f) / 10000.0f * 0.3f;
      } else {
        timeScale = 0.5f;
      }
    }
    this.velocityScale = (int) (durationMs * timeScale);

    // Restores the start state the first pass consumed, so the second pass samples from the same
    // origin.
    this.position = startPos;
    this.velocity = initialVelocity;
    this.anchor = startPos;
    int currentScale = this.velocityScale;
    // A zero duration would make the sample fractions below infinite; e.g. a 0.0001 s step over 2
    // steps truncates to 0 ms.
    if (currentScale <= 0) {
      this.running = false;
      return;
    }

    // Second pass: sample the curve to find where the fling comes to rest
    int steps2 = 1;
    double prevPosition2;
    do {
      prevPosition2 = this.position;
      // Elapsed milliseconds as a fraction of velocityScale, the form sampleAt() takes.
      float timeFraction = (steps2 * intervalLengthSec * 1000.0f) / currentScale;
      sampleAt(timeFraction);
      steps2++;
    } while (Math.abs(this.velocity) >= 5.0d && Math.abs(this.position - prevPosition2) >= maxSafeVelocity);
    // The resting point of the sampled curve, truncated toward zero, becomes the fling target.
    this.target = (int) this.position;

    this.position = startPos;
    this.velocity = initialVelocity;
    this.anchor = startPos;
    // Speeds of 20 or less leave the fling already stopped.
    this.running = Math.abs((double) initialVelocity) > 20.0d;
  }

  /**
   * Rounds half up, so 2.5 gives 3 and -2.5 gives -2.
   */
  public final int getRoundedPosition() {
    return (int) Math.round(this.position);
  }

  // One Runge-Kutta step of the spring towards targetSpring
  public final void integrate(double stiffness, double damping, double targetSpring, float timeStep) {
    // stiffness multiplies velocity as a drag term and damping multiplies the offset from
    // targetSpring as a spring term; the 0.167 factor weights the four stages 1, 2, 2, 1.
    double h = timeStep;
    double k1 = (targetSpring - this.anchor) * damping;
    double velocity = this.velocity;
    double v2 = k1 * h / 2.0d + velocity;
    double position = this.position;
    double k2 = (targetSpring - (velocity * h / 2.0d + position)) * damping - stiffness * v2;
    double v3 = k2 * h / 2.0d + velocity;
    double k3 = (targetSpring - (v2 * h / 2.0d + position)) * damping - stiffness * v3;
    // anchor is overwritten with this stage's position estimate and feeds the final velocity stage
    // and the next call's first stage.
    double anchor = this.anchor = v3 * h + position;
    double v4 = k3 * h + velocity;
    this.position = ((v2 + v3) * 2.0d + velocity + v4) * 0.16699999570846558d * h + position;
    this.velocity = ((k2 + k3) * 2.0d + k1 + ((targetSpring - anchor) * damping - stiffness * v4)) * 0.16699999570846558d * h + velocity;
  }

  /**
   * timeMs is the elapsed fraction of the fling; position is startPosition plus distance times the
   * curve value normalised by its endValue.
   */
  public final void sampleAt(float timeMs) {
    float scale = this.distance;
    FlingCurve springModel = this.model;
    this.position = (double) (springModel.valueAt(timeMs) / springModel.endValue * scale) + this.startPosition;

    FlingCurve model = this.model;
    double initialVelocity = model.initialVelocity;
    double damping = model.dampedFrequency;
    double stiffness = model.dampingRatio;
    double criticalDamping = model.naturalFrequency;
    // Negative times count as zero for the velocity terms only.
    double tClamped = timeMs < 0.0f ? 0.0f : timeMs;
    double qScale = damping * damping + initialVelocity * criticalDamping * stiffness - criticalDamping * criticalDamping * stiffness * stiffness;
    double oscillationFreq = criticalDamping * tClamped;
    double term1 = (criticalDamping * stiffness - initialVelocity - stiffness * damping) * Math.cosh(oscillationFreq) * criticalDamping;
    double term2 = Math.sinh(oscillationFreq) * qScale;
    double velocityPositiveCurve = term2 + term1;
    double expDamping = Math.exp(-criticalDamping * stiffness * tClamped);

    // The absolute value makes velocity a speed that is never negative, rescaled by distance over
    // velocityScale times 1000.
    double phaseNormalizedVelocity = (float) Math.abs(expDamping * velocityPositiveCurve / damping) *
        this.distance / this.velocityScale * 1000.0f;
    this.velocity = phaseNormalizedVelocity;
  }

  /**
   * Switches to spring mode toward position clamped into [0, maxPosition]; e.g. position -30 with
   * maxPosition 500 gives target 0 and running true, while an in-range position leaves running
   * false.
   */
  public final void snapTo(int position, int maxPosition, boolean defaultToPosition, Float velocityHint) {
    this.position = position;

    int clampedTarget = ComposeUtils.coerceInInt(position, 0, maxPosition);
    this.target = clampedTarget;

    // Without defaultToPosition and with clampToTarget set, the previous anchor is kept.
    if (defaultToPosition) {
      this.anchor = clampedTarget;
    } else if (!this.clampToTarget) {
      this.anchor = 0.0d;
    }

    if (velocityHint != null) {
      this.velocity = velocityHint;
    } else if (!defaultToPosition) {
      this.velocity = 0.0d;
    }

    boolean hasDistance = this.position != this.target;

    this.hasDistance = hasDistance;
    this.clamped = false;
    this.running = hasDistance;
  }

  public final void stop() {

    this.running = false;

    this.velocity = 0.0d;

    // The anchor restarts at the current position so a later integrate() begins from where motion
    // stopped.
    this.anchor = this.position;
  }

  public final void update(float remainingTimeSec, Float rawTimeSec) {

    if (!this.running) {

      return;
    }

    // A fling with speed of 20 or less ends before any sampling.
    if (!this.hasDistance && Math.abs(this.velocity) <= 20.0d) {

      this.running = false;
      return;
    }
    // E.g. 0.016 s passes through, 0.002 s is raised to 0.008 s, and 0.04 s also drops to 0.008 s.
    float dt = Math.max(remainingTimeSec, 0.008f);

    // delta-time 钳制
    if (dt > 0.025f) {
      dt = 0.008f;
    }

    if (this.hasDistance) {
      if (isSettled()) {
        this.running = false;
        return;
      }
      double distance = Math.abs(this.position - this.target);
      // The first update inside 180 units only marks clamped; later updates snap once within 0.25.
      if (!this.clamped && distance < 180.0d) {
        this.clamped = true;
      } else if (distance < 0.25d) {
        this.position = this.target;
        this.running = false;
        return;
      }
      // Spring constant grows with density: density 2 gives (32 - 30) * 3.62 + 194 = 201.24,
      // density 3 gives 259.16.
      double threshold = (this.density * 16.0f - 30.0f) * 3.62f + 194.0f;
      double previousPosition = this.position;
      // Repeats steps within one update until the position moves more than 0.5 units or settles,
      // so slow tails still show movement each frame.
      do {
        integrate(37.56999969482422d, threshold, this.target, dt);
      } while (Math.abs(previousPosition - this.position) <= 0.5d && !isSettled());
    } else {
      float time = rawTimeSec;
      if (time < 0.0f) {
        time = 0.0f;
      }
      double previousPosition2 = this.position;
      sampleAt(time / this.velocityScale);
      if (Math.abs(this.velocity) < 5.0d) {
        this.running = false;
        return;
      }
      // A non-positive product means the offsets before and after this sample differ in sign or
      // one is zero, so the target was reached or crossed and the position snaps onto it.
      if ((previousPosition2 - this.target) * (this.position - this.target) <= 0.0d) {
        this.position = this.target;
        this.running = false;
      }
    }
    // NaN fails both comparisons, so NaN and infinite results are logged but left in place.
    if (!(Math.abs(this.position) <= Double.MAX_VALUE && Math.abs(this.velocity) <= Double.MAX_VALUE)) {
      Logger.warn("COUI 滚动物理产生非有限值");
    }
  }
}
