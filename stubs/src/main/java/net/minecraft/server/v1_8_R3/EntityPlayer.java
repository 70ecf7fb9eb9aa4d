// Stand-in for the Minecraft 1.8.8 server's player: its ping, in milliseconds, is plain state.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer extends Entity {
    public int ping;
}
