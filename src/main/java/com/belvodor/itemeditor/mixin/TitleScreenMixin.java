/*
 * Appends, at the end of class_442's init, a 100×20 button at (5, 5) that opens ModInfoScreen and
 * passes the current class_442 so that screen can return to it.
 */
package com.belvodor.itemeditor.mixin;

import com.belvodor.itemeditor.ModInfoScreen;
import com.belvodor.itemeditor.ModLanguage;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a "ModInfo" button in the top‑left corner of the Minecraft title screen.
 */
@Mixin(class_442.class)
public class TitleScreenMixin {

    /**
     * Injecting at TAIL runs after the target's own widget setup each time init runs.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void itemeditor$addMainMenuButton(CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        // The cast works because class_442 extends class_437, which Mixin makes implement
        // ScreenAccessor.
        ScreenAccessor self = (ScreenAccessor) this;

        class_4185 button = class_4185.method_46430(
                class_2561.method_43470(ModLanguage.get("itemeditor.button.modinfo")),
                btn -> mc.method_1507(new ModInfoScreen((class_442) (Object) this)))
                .method_46433(5, 5)
                .method_46437(100, 20)
                .method_46431();

        self.invokeAddDrawableChild(button);
    }
}
