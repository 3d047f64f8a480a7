// Stand-in for Minecraft's PlayerInventory.
package net.minecraft.entity.player;

import java.util.*;
import net.minecraft.item.ItemStack;

public class PlayerInventory {
    public final List<ItemStack> field_70462_a = slots(36), field_70460_b = slots(4), field_184439_c = slots(1);
    private static List<ItemStack> slots(int size) { return new ArrayList<>(Collections.nCopies(size, ItemStack.field_190927_a)); }
    /**
     * Reaches main slots only; Minecraft's index also reaches armor and offhand.
     */
    public ItemStack func_70304_b(int slot) { return field_70462_a.set(slot, ItemStack.field_190927_a); }
    public void func_70299_a(int slot, ItemStack stack) { field_70462_a.set(slot, stack); }
}
