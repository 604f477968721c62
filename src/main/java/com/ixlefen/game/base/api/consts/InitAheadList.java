/*
 * A raw-typed list that receives the boxed Integers 23, 25 and 31 in each instance's constructor.
 */
package com.ixlefen.game.base.api.consts;

import java.util.ArrayList;

// 需提前初始化的渠道编号
public class InitAheadList extends ArrayList {

    public InitAheadList() {
        add(23);
        add(25);
        add(31);
    }
}
