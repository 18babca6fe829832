// Host stand-in, not the real game.
package net.minecraft.world.phys;

/** Where a block was hit; the stand-in's blocks don't ask. */
public class BlockHitResult {}
