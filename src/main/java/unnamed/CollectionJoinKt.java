package unnamed;

import java.util.List;

public abstract class CollectionJoinKt {
	public static final void fail(String msg) {
		throw new UnsupportedOperationException(msg);
	}

	// Bits of defaults select the default separator, prefix, postfix and transform.
	public static String joinToString$default(List list, String separator, ItemTransform itemTransform, int defaults) {
		if ((defaults & 1) != 0) {
			separator = ", ";
		}
		String postfix = "";
		String prefix = (defaults & 2) != 0 ? "" : "[\n\t";
		if ((defaults & 4) == 0) {
			postfix = "\n]";
		}
		if ((defaults & 32) != 0) {
			itemTransform = null;
		}
		StringBuilder builder = new StringBuilder();
		builder.append(prefix);
		int size = list.size();
		int counter = 0;
		for (int index = 0; index < size; index++) {
			Object item = list.get(index);
			counter++;
			// The separator goes before every item but the first, so an empty list gives only
			// prefix plus postfix. With defaults = 1 and items a, b the result is "[\n\ta, b\n]".
			if (counter > 1) {
				builder.append(separator);
			}
			if (itemTransform != null) {
				builder.append((CharSequence) itemTransform.transform(item));
			} else if (item != null ? item instanceof CharSequence : true) {
				builder.append((CharSequence) item);
			} else if (item instanceof Character) {
				builder.append(((Character) item).charValue());
			} else {
				builder.append(item.toString());
			}
		}
		builder.append(postfix);
		return builder.toString();
	}
}
