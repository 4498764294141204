package hk.lanberel.ketradepro.marketinfo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount arithmetic of the market-info and order screens.
 */
public class AmountCalculator {

    /**
     * An amount such as price times quantity, rounded half up to cents, so binary error does not
     * show (3 x 0.1 gives 0.3, not 0.30000000000000004).
     */
    public static double calculateAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
