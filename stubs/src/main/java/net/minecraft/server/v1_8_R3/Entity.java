// Stand-in for the Minecraft 1.8.8 server's entity, which CraftEntity.getHandle() returns.
package net.minecraft.server.v1_8_R3;

public class Entity {
}
