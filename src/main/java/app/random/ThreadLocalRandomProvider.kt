/*
 * Supplies the calling thread's own ThreadLocalRandom as the Random that RandomProvider hands out.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {

    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }

}
