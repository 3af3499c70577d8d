// Stand-in for Minecraft's Selectable (narration is not rebuilt).
package net.minecraft;

public interface class_6379 {
}
