/*
 * Carries sixteen optional text attributes of a product as a value object; equality, hashing and
 * the text form each walk the fields in declaration order, so two instances match only when every
 * field matches, with null matching only null.
 */
package app.collection3

class ProductAttributes(val rarity: String?,
    val number: String?,
    val cardType: String?,
    val powerAndToughness: String?,
    val description: String?,
    val artist: String?,
    val specificCardType: String?,
    val hitPoints: String?,
    val stage: String?,
    val attack1: String?,
    val attack2: String?,
    val attack3: String?,
    val attack4: String?,
    val weakness: String?,
    val resistance: String?,
    val retreatCost: String?
) {
  /**
   * Stops at the first differing field; an instance with every field null equals any other
   * all-null instance.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductAttributes) return false

    if (rarity != other.rarity) return false
    if (number != other.number) return false
    if (cardType != other.cardType) return false
    if (powerAndToughness != other.powerAndToughness) return false
    if (description != other.description) return false
    if (artist != other.artist) return false
    if (specificCardType != other.specificCardType) return false
    if (hitPoints != other.hitPoints) return false
    if (stage != other.stage) return false
    if (attack1 != other.attack1) return false
    if (attack2 != other.attack2) return false
    if (attack3 != other.attack3) return false
    if (attack4 != other.attack4) return false
    if (weakness != other.weakness) return false
    if (resistance != other.resistance) return false
    if (retreatCost != other.retreatCost) return false

    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies the running result by 31 and adds the next field's hash, or 0 for null,
    // so moving a value from one field to another usually changes the result, while an all-null
    // instance hashes to 0; Int overflow simply wraps, which keeps the result defined.
    var result = rarity?.hashCode() ?: 0
    result = 31 * result + (number?.hashCode() ?: 0)
    result = 31 * result + (cardType?.hashCode() ?: 0)
    result = 31 * result + (powerAndToughness?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (artist?.hashCode() ?: 0)
    result = 31 * result + (specificCardType?.hashCode() ?: 0)
    result = 31 * result + (hitPoints?.hashCode() ?: 0)
    result = 31 * result + (stage?.hashCode() ?: 0)
    result = 31 * result + (attack1?.hashCode() ?: 0)
    result = 31 * result + (attack2?.hashCode() ?: 0)
    result = 31 * result + (attack3?.hashCode() ?: 0)
    result = 31 * result + (attack4?.hashCode() ?: 0)
    result = 31 * result + (weakness?.hashCode() ?: 0)
    result = 31 * result + (resistance?.hashCode() ?: 0)
    result = 31 * result + (retreatCost?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Nulls appear as the text null because string concatenation converts them, so the output
    // never throws on missing attributes.
    return "ProductAttributes(rarity=" + rarity + ", number=" + number + ", cardType=" +
        cardType + ", powerAndToughness=" + powerAndToughness + ", description=" +
        description + ", artist=" + artist + ", specificCardType=" + specificCardType +
        ", hitPoints=" + hitPoints + ", stage=" + stage + ", attack1=" + attack1 +
        ", attack2=" + attack2 + ", attack3=" + attack3 + ", attack4=" + attack4 +
        ", weakness=" + weakness + ", resistance=" + resistance + ", retreatCost=" +
        retreatCost + ")"
  }
}
