/*
 * Returns the fixed platform name "neoforge" as the current target, holding no state.
 */
package architectury_inject_CatoAPI_common_0d4e624d22474e14b40da279bfe87289_ac46c642bab1f12503bf166c00da35a6b82dd3e4ba8ca290de00872a7b09b9b1CatoAPICommon1216115betadevjar;

public final class PlatformMethods_neoforge {
    public static String getCurrentTarget() {
        return "neoforge";
    }

}
