// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.potion;

public abstract class PotionEffect {
    public abstract PotionEffectType getType();

    public abstract int getAmplifier();
}
