// Stand-in for the game's DamageTypeTags: only the tags the mod reads.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_ARMOR = new TagKey<>(Identifier.tryParse("bypasses_armor"));
    public static final TagKey<DamageType> BYPASSES_COOLDOWN = new TagKey<>(Identifier.tryParse("bypasses_cooldown"));

    private DamageTypeTags() {
    }
}
