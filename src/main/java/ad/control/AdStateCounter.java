/*
 * A no-argument function that adds one to a counter on a shared AdState each time it runs; the
 * kind fixed at construction decides whether ccs or scs grows.
 */
package ad.control;

import com.obvavo.ads.adTools.manager.AdState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdStateCounter implements Function0<Unit> {
    public final int kind;
    public final AdState state;

    public AdStateCounter(AdState adState, String name, int kind) {
        this.kind = kind;
        this.state = adState;
    }

    /**
     * Worked case: with kind 3 and scs at 4, the default branch sets scs to 5 and returns
     * Unit.INSTANCE.
     */
    @Override
    public final Unit invoke() {
        // Kinds 0 and 2 count ccs, every other kind counts scs.
        switch (this.kind) {
            case 0:
                {
                    this.state.setCcs(this.state.getCcs() + 1L);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.state.setScs(this.state.getScs() + 1L);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.state.setCcs(this.state.getCcs() + 1L);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.state.setScs(this.state.getScs() + 1L);
                    return Unit.INSTANCE;
                }
        }
    }
}
