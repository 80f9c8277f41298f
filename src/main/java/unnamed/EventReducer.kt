/*
 * Handles each accepted value in one of four ways chosen by kind, and each branch reads the
 * untyped constructor arguments as different types. Kind 0 replaces the job held in a box: it
 * cancels the previous job and waits for it to finish, then launches a ScopeAction for the new
 * value. Kind 1 attaches or detaches a binding depending on a Boolean. Kind 2 keeps two sets of
 * events, and any other kind keeps three counters. Both of these report derived active flags to
 * view objects.
 */
package unnamed

import java.util.LinkedHashSet

public class EventReducer(private val holder: Any, private val scope: Any, private val source: Any, private val sink: Any, private val kind: Byte) :
  SuspendAction {
  override suspend fun accept(value: Any?) {
    // The casts in each branch only succeed if the constructor arguments match the types that
    // branch expects for this kind.
    when (kind.toInt()) {
      0 -> {
        val box = holder as JobHolderBox
        val current: CoroutineJob? = box.value as CoroutineJob?;
        if (current!=null){
          current.cancel(ChildFlowCancellation("Child of the scoped flow was cancelled", 0));
          // Joining after the cancel means the old job has completed before the replacement is
          // launched, so the two never run together.
          current.join()
        }
        val newJob = LaunchHelper.launchAsync(scope as LaunchScope, null, ScopeAction(source as ScopeSource, sink as SuspendAction, value, null), 1);
        // The box now holds the new job, so the next value cancels it.
        box.value = newJob;
      }
      1 -> {
        val enabled = value as Boolean
        val config = source as ConfigHolder
        val binding = holder as ViewBinding
        // A false value and a binding that is not ready both lead to detach.
        if (enabled && binding.isReady()) {
          BindingOps.attach(
            scope as FlowSource,
            binding,
            config.currentLayout(),
            sink as PointerSink,
            config.options
          )
        } else {
          BindingOps.detach(binding)
        }
      }
      2 -> {
        val event = value as StreamEvent
        val sources = source as LinkedHashSet<Any?>
        val subscriptions = holder as LinkedHashSet<Any?>
        if (event is AddEvent || event is RemoveEvent || event is ClearEvent) {
          val collectionEvent = event as CollectionEvent
          when (collectionEvent) {
            is AddEvent -> {
              subscriptions.add(event)
            }

            is RemoveEvent -> {
              subscriptions.remove(collectionEvent.origin)
            }

            is ClearEvent -> {
              subscriptions.remove(collectionEvent.origin)
            }
          }
          // Active means at least one entry remains after the change. This set reports through the
          // scope updater, while the subscription set below reports through the sink.
          val active = subscriptions.isNotEmpty()
          ViewUpdater.update(scope as ViewUpdater, active, 4)
        } else if (event is SubscribeEvent || event is UnsubscribeEvent) {
          val subscriptionEvent = event as SubscriptionEvent
          when (subscriptionEvent) {
            is SubscribeEvent -> {
              sources.add(event)
            }

            is UnsubscribeEvent -> {
              sources.remove(subscriptionEvent.origin)
            }
          }
          val active = sources.isNotEmpty()
          ViewUpdater.update(sink as ViewUpdater, active, 6)
        }
      }
      else -> {
        // Any kind other than 0, 1 or 2 lands here.
        val event = value as StreamEvent
        val streamCount = source as CountHolder
        val collectionCount = scope as CountHolder
        val subscriptionCount = holder as CountHolder
        // Events of any other type change no count but still go through the flag comparison below.
        when (event) {
          is AddEvent -> {
            subscriptionCount.count = subscriptionCount.count + 1
          }

          is RemoveEvent -> {
            subscriptionCount.count = subscriptionCount.count - 1
          }

          is ClearEvent -> {
            subscriptionCount.count = subscriptionCount.count - 1
          }

          is SubscribeEvent -> {
            collectionCount.count = collectionCount.count + 1
          }

          is UnsubscribeEvent -> {
            collectionCount.count = collectionCount.count - 1
          }

          is StartEvent -> {
            streamCount.count = streamCount.count + 1
          }

          is StopEvent -> {
            streamCount.count = streamCount.count - 1
          }
        }
        // Counts are compared with zero, so a count pushed below zero reads as inactive. For
        // example, a remove with no prior add gives -1, which reads as false.
        val hasCollections = subscriptionCount.count > 0
        val hasSubscriptions = collectionCount.count > 0
        val hasStreams = streamCount.count > 0
        val view = sink as ViewFlags
        // Each flag is written only when it changed, and invalidate runs at most once per event,
        // only if some flag changed.
        var dirty = false
        if (view.collectionsActive != hasCollections) {
          view.collectionsActive = hasCollections
          dirty = true
        }
        if (view.subscriptionsActive != hasSubscriptions) {
          view.subscriptionsActive = hasSubscriptions
          dirty = true
        }
        if (view.streamsActive != hasStreams) {
          view.streamsActive = hasStreams
          dirty = true
        }
        if (dirty) {
          ShaderSource.invalidate(view)
        }
      }
    }
  }
}
