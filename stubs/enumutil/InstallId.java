// Stand-in for the Kotlin standard library's enumEntries(values()), under the name the code uses.
package enumutil;

import entries.EntryList;

import kotlin.enums.EnumEntriesKt;

public final class InstallId {
   private InstallId() {
   }

   public static <E extends Enum<E>> EntryList<E> entriesOf(E[] values) {
      return EntryList.of(EnumEntriesKt.enumEntries(values));
   }
}
