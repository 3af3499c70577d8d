// Stand-in for Minecraft's TextRenderer (no text is measured here).
package net.minecraft;

public class class_327 {
}
