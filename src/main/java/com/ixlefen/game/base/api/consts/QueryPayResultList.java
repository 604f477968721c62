/*
 * A deprecated, raw-typed ArrayList subclass that declares no members of its own.
 */
package com.ixlefen.game.base.api.consts;

import java.util.ArrayList;

@Deprecated
public class QueryPayResultList extends ArrayList {
}
