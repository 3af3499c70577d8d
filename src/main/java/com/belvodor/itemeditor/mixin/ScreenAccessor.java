/*
 * Exposes class_437's addDrawableChild through a Mixin invoker, so code holding any class_437
 * instance can cast it to this interface and register widgets.
 */
package com.belvodor.itemeditor.mixin;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Minimal mixin accessor for Screen.addDrawableChild */
@Mixin(class_437.class)
public interface ScreenAccessor {
    @Invoker("addDrawableChild")
    <T extends class_364 & class_4068 & class_6379> T invokeAddDrawableChild(T widget);
}
