/*
 * Fills a text-selection menu with text classification actions and shows the selection popup, and
 * remembers the SelectionState that carries a cached classification. updateSelectionActions
 * consumes that cache once per call. It puts the primary classification item before the default
 * items that storage draws and the remaining actions after them, then shows the popup.
 * rememberActionsState reads composition locals and remembered slots, so it runs inside
 * composition.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionActions {
   public static final PopupSpec popupSpec;
   public static final EmptyHolder emptyHolder;

   static {
      PopupDefaults defaults = new PopupDefaults((byte) 0);
      popupSpec = new PopupSpec(defaults, (byte) 1);
      emptyHolder = new EmptyHolder((byte) 1);
   }

   public static final void updateSelectionActions(SelectionSession session, Context context, boolean isTextSelectionMode, CharSequence text, Constants cursorHandleState, SelectionState state, DrawStep storage) {
      if (text != null && cursorHandleState != null && state != null) {
         long offset = cursorHandleState.offset;
         Object dispatcher = state.dispatcher;
         ResultSlot slot = state.slot;
         boolean isSet = slot.isSet();
         CachedResult result = null;
         if (isSet) {
            CachedResult value = (CachedResult) state.resultState.getValue();
            // The cached result is used only when its range matches the handle offset and its text
            // equals text; clearing the slot makes later calls skip the cache until it is set
            // again.
            result = value == null || !Constants.sameRange(offset, value.range) || !DemoUtils.equalsNullable(text, value.text) ? null : value;
            slot.set(null);
         }
         if (result == null) {
            storage.draw(session);
         } else {
            ArrayList icons = result.icons;
            TextClassification classification = result.classification;
            boolean empty = classification.getActions().isEmpty();
            int i = 0;
            // With actions present, action 0 becomes the first item; with none, a classification
            // that has an icon or label and an intent or click listener gets one item at index -1.
            // icons must hold a drawable at each action index.
            if (!empty) {
               Drawable drawable = (Drawable) icons.get(0);
               ActionMenuItem item = new ActionMenuItem(dispatcher, classification, 0, drawable);
               session.target.addItem(item);
            } else if ((classification.getIcon() != null || !TextUtils.isEmpty(classification.getLabel()))
                  && (classification.getIntent() != null || classification.getOnClickListener() != null)) {
               Drawable icon = classification.getIcon();
               ActionMenuItem item = new ActionMenuItem(dispatcher, classification, -1, icon);
               session.target.addItem(item);
            }
            // Default items go between the primary item and the rest; e.g. three actions add item
            // 0, then the defaults, then items 1 and 2.
            storage.draw(session);
            List<RemoteAction> actions = classification.getActions();
            int size = actions.size();
            // The first action is already added as the primary item above.
            for (; i < size; i++) {
               RemoteAction action = actions.get(i);
               if (i > 0) {
                  Drawable drawable = (Drawable) icons.get(i);
                  ActionMenuItem item = new ActionMenuItem(dispatcher, classification, i, drawable);
                  session.target.addItem(item);
               }
            }
         }
         SelectionPopups.show(session, context, isTextSelectionMode, text, cursorHandleState.offset);
         return;
      }
      // With text, handle state or state missing, only the default items are added, and the popup
      // still shows when text and handle state are present.
      storage.draw(session);
      if (text != null && cursorHandleState != null) {
         SelectionPopups.show(session, context, isTextSelectionMode, text, cursorHandleState.offset);
      }
   }

   public static final SelectionState rememberActionsState(TextFieldSource source, GroupComposer composer) {
      composer.startReplaceableGroup(430530635);
      Context context = (Context) composer.consume(CompositionLocals.LocalContext);
      FlingDispatcher dispatcher = (FlingDispatcher) composer.consume(popupSpec);
      boolean invalid = composer.changed(dispatcher) | composer.changed(context) | composer.changed(source);
      Object value = composer.rememberedValue();
      // A new SelectionState is built when dispatcher, context or source changed or nothing was
      // remembered yet; the replaceable group started above must be ended before returning.
      if (invalid || value == SlotMarker.EMPTY) {
         value = new SelectionState(dispatcher, context, TextKind.EditableText, source);
         composer.updateRememberedValue(value);
      }
      SelectionState state = (SelectionState) value;
      composer.endReplaceableGroup(false);
      return state;
   }
}
