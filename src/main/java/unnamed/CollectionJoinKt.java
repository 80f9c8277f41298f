package unnamed;

import java.util.List;

public abstract class CollectionJoinKt {
	public static final void fail(String msg) {
		throw new UnsupportedOperationException(msg);
	}

	// Bits of i select the default separator, prefix, postfix and transform.
	public static String joinToString$default(List list, String str, ItemTransform itemTransform, int i) {
		if ((i & 1) != 0) {
			str = ", ";
		}
		String postfix = "";
		String prefix = (i & 2) != 0 ? "" : "[\n\t";
		if ((i & 4) == 0) {
			postfix = "\n]";
		}
		if ((i & 32) != 0) {
			itemTransform = null;
		}
		StringBuilder sb3 = new StringBuilder();
		sb3.append((CharSequence) prefix);
		int size = list.size();
		int counter = 0;
		for (int index = 0; index < size; index++) {
			Object obj2 = list.get(index);
			counter++;
			// The separator goes before every item but the first, so an empty list gives only
			// prefix plus postfix. With i = 1 and items a, b the result is "[\n\ta, b\n]".
			if (counter > 1) {
				sb3.append((CharSequence) str);
			}
			if (itemTransform != null) {
				sb3.append((CharSequence) itemTransform.transform(obj2));
			} else if ((obj2 != null ? obj2 instanceof CharSequence : true) == true) {
				sb3.append((CharSequence) obj2);
			} else if (obj2 instanceof Character) {
				sb3.append(((Character) obj2).charValue());
			} else {
				sb3.append((CharSequence) obj2.toString());
			}
		}
		sb3.append((CharSequence) postfix);
		return sb3.toString();
	}
}
