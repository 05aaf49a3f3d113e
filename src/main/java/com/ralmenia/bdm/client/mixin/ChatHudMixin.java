/*
 * Runs at the start of class_338.method_1805. When the text-disabled option is on, it skips that
 * method entirely; otherwise it first draws a black chat backing, which only appears while the
 * blind flag is set.
 */
package com.ralmenia.bdm.client.mixin;

import com.ralmenia.bdm.client.render.BlindOverlay;
import com.ralmenia.bdm.client.settings.BdmClientOptions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public class ChatHudMixin {
    @Inject(method = "method_1805", at = @At("HEAD"), cancellable = true)
    private void bdm$hideChatText(class_332 context, int currentTick, int mouseX, int mouseY, boolean focused, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole original method. The return is needed so the backing
        // below is not drawn when text is disabled.
        if (BdmClientOptions.isTextDisabled()) {
            ci.cancel();
            return;
        }

        BlindOverlay.renderBlindChatBacking(context);
    }
}
