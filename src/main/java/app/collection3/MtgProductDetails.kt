/*
 * Holds mana costs, legalities and rulings with value equality over all three fields, compared in
 * that order.
 */
package app.collection3

class MtgProductDetails(
  val manaCosts: List<MtgLegality> = emptyList(),
  val legalities: Map<String, String?>? = null,
  val rulings: ArrayList<Ruling>? = null,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is MtgProductDetails) {
      return false
    }
    if (manaCosts != other.manaCosts) {
      return false
    }
    if (legalities != other.legalities) {
      return false
    }
    if (rulings != other.rulings) {
      return false
    }
    return true
  }

  /**
   * Combines the hashes as (manaCosts × 31 + legalities) × 31 + rulings, a null field counting 0;
   * hashes 1, 2 and 0 give 1023, and larger values wrap as Int.
   */
  override fun hashCode(): Int {
    val manaCostsHash = manaCosts.hashCode()
    val multiplier = 31
    val legalitiesHash = legalities?.hashCode() ?: 0
    val rulingsHash = rulings?.hashCode() ?: 0
    return ((manaCostsHash * multiplier + legalitiesHash) * multiplier + rulingsHash)
  }

  override fun toString(): String {
    return "MTGProductDetails(manaCosts=$manaCosts, legalities=$legalities, rulings=$rulings)"
  }
}
