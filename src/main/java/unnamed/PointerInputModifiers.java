/*
 * Static helpers that wrap a handler and its keys into an oz1 element and attach it through the
 * modifier's R, returning R's result. Single keys fill the first two slots and a key array the
 * third, with unused slots null.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * pointer-input 修饰符的入口：分别绑定一个 key、两个 key 或一组 key。
 */
public abstract class PointerInputModifiers {

    public static final jh1 a =
            new jh1(bg0.d, null);

    /**
     * 注册一个 pointer-input 处理器，绑定一个 key。
     */
    public static final j31 pointerInput(
            j31 modifier, Object key, PointerInputEventHandler handler) {
        // Unused key slots are passed as null; the trailing flag differs per overload and is
        // passed as given.
        return modifier.R(new oz1(key, null, null, handler, 0x6));
    }

    /**
     * 注册一个 pointer-input 处理器，绑定两个 key。
     */
    public static final j31 pointerInput(
            j31 modifier, Object key1, Object key2, PointerInputEventHandler handler) {
        // The key array slot stays null here, so only key1 and key2 are given.
        return modifier.R(new oz1(key1, key2, null, handler, 0x4));
    }

    /**
     * 注册一个 pointer-input 处理器，绑定一组 key。
     */
    public static final j31 pointerInputWithKeys(
            j31 modifier, Object[] keys, PointerInputEventHandler handler) {
        // The key array goes to oz1 as given, with both single keys null.
        return modifier.R(new oz1(null, null, keys, handler, 0x3));
    }
}
