/*
 * Contract that maps an item translation key to a collection of slot indices.
 */
package me.pritatra.nodropxforgebridge;

import java.util.Collection;

public interface ApiProvider {
    Collection<Integer> getCapacitySlots(String itemTranslationKey);
}
