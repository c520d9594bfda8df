/*
 * Holds a ruling's text and optional date, with value equality over both fields, a hash that
 * counts a null date as 0, and a readable toString.
 */
package app.collection3

class Ruling(val ruling: String, val date: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ruling) return false

        if (ruling != other.ruling) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ruling.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Ruling(ruling=$ruling, date=$date)"
    }
}
