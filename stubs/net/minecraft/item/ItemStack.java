// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack("block.minecraft.air", null);
    private final String key;
    private final CompoundNBT tag;
    public ItemStack(String key, CompoundNBT tag) { this.key = key; this.tag = tag; }
    /**
     * Unlike Minecraft, an empty tag still counts as present here.
     */
    public boolean func_77942_o() { return tag != null; }
    public CompoundNBT func_77978_p() { return tag; }
    public String func_77977_a() { return key; }
}
