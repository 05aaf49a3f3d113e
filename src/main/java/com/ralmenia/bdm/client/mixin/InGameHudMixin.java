/*
 * Hooks class_329 so that BlindOverlay can paint opaque black shapes behind HUD pieces.
 * method_1759 gets a backing at its start and a selected-slot outline at its end. method_1749 gets
 * a backing sized with the hud's own text renderer. The colour argument of the method_60649 call
 * inside method_55800 is passed through makeOpaqueIfBlind.
 */
package com.ralmenia.bdm.client.mixin;

import com.ralmenia.bdm.client.render.BlindOverlay;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

    @Inject(method = "method_1759", at = @At("HEAD"))
    private void bdm$renderBlindHotbarBacking(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        BlindOverlay.renderBlindHotbarBacking(context);
    }

    /**
     * TAIL runs after the original body, so the outline is drawn on top of everything that method
     * draws.
     */
    @Inject(method = "method_1759", at = @At("TAIL"))
    private void bdm$renderBlindSelectedSlotHighlight(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        BlindOverlay.renderBlindSelectedSlotHighlight(context);
    }

    @Inject(method = "method_1749", at = @At("HEAD"))
    private void bdm$renderBlindHeldItemTooltipBacking(class_332 context, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as a subtype of
        // class_329, although at runtime this object is the class_329 instance.
        class_329 hud = (class_329) (Object) this;
        BlindOverlay.renderBlindHeldItemTooltipBacking(context, hud.method_1756());
    }

    /**
     * index counts from zero over the target's parameters (class_327, class_2561, int, int, int,
     * int), so 5 selects the last int.
     */
    @ModifyArg(
            method = "method_55800",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_332;method_60649(Lnet/minecraft/class_327;Lnet/minecraft/class_2561;IIII)I"
            ),
            index = 5
    )
    private int bdm$makeOverlayMessageBackgroundOpaque(int color) {
        return BlindOverlay.makeOpaqueIfBlind(color);
    }
}
