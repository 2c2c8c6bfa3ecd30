/*
 * Mixin into class_9892 that wraps method_61737 with Cato explosion events. A head injection asks
 * the PRE event and may cancel the call. A return injection gathers entities in a box around the
 * shadowed class_243 and passes them to DETONATE. The shadowed fields give both injections access
 * to the target's private final state.
 */
package me.telnero.catoapi.fabric.mixin;

import java.util.List;

import me.telnero.catoapi.event.types.common.ExplosionEvent;

import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_9892;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 在服务端爆炸（ServerExplosion）上触发 {@link ExplosionEvent}：爆炸前触发 PRE（中断则取消），
 * 爆炸后触发 DETONATE，附带爆炸伤害范围内的实体。
 *
 * <p>Fires {@link ExplosionEvent} on the server explosion: PRE before {@code explode()} (an interrupt
 * cancels it), DETONATE after it, with the entities in its damage range.
 */
@Mixin(class_9892.class)
public abstract class ServerExplosionMixin {
    @Shadow @Final private class_3218 field_52622;
    @Shadow @Final private class_243 field_52623;
    @Shadow @Final private class_1297 field_52624;
    @Shadow @Final private float field_52625;

    /**
     * cancellable = true is what allows ci.cancel(), and cancelling at HEAD skips the whole method
     * body.
     */
    @Inject(method = "method_61737", at = @At("HEAD"), cancellable = true)
    private void catoapi$pre(CallbackInfo ci) {
        // The target is cast through Object because the mixin class is not a class_9892 at compile
        // time.
        if (ExplosionEvent.PRE.invoker().process(field_52622, (class_9892) (Object) this).interrupts()) {
            ci.cancel();
        }
    }

    /**
     * A call cancelled by the PRE hook returns before reaching this point, so DETONATE does not
     * fire for it.
     */
    @Inject(method = "method_61737", at = @At("RETURN"))
    private void catoapi$detonate(CallbackInfo ci) {
        // The box reaches twice the shadowed float plus one on each side. With 4.0 the range is
        // 8.0, and the box spans 9 each way from the center, 18 per axis.
        double range = field_52625 * 2.0;
        List<class_1297> affected = field_52622.method_8335(field_52624, new class_238(
                field_52623.field_1352 - range - 1, field_52623.field_1351 - range - 1, field_52623.field_1350 - range - 1,
                field_52623.field_1352 + range + 1, field_52623.field_1351 + range + 1, field_52623.field_1350 + range + 1));
        // The entity list passed on is exactly the box query result from above.
        ExplosionEvent.DETONATE.invoker().process(field_52622, (class_9892) (Object) this, affected);
    }
}
