package product

/**
 * A product's details section: [DefaultProductDetails] or, for Pokemon cards, [PokemonProductDetails].
 */
sealed interface DetailsType
