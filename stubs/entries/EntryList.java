// Stand-in for the Kotlin standard library's enum entries list, under the name the code uses.
package entries;

import java.util.AbstractList;
import java.util.List;

public final class EntryList<E extends Enum<E>> extends AbstractList<E> {
   private final List<E> entries;

   private EntryList(List<E> entries) {
      this.entries = entries;
   }

   public static <E extends Enum<E>> EntryList<E> of(List<E> entries) {
      return new EntryList<>(entries);
   }

   @Override
   public E get(int index) {
      return entries.get(index);
   }

   @Override
   public int size() {
      return entries.size();
   }
}
