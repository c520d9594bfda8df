package app.paging

/** A fetched page as SourceDataFetcher hands it on: items, loading flag, hasMore and the next-page loader. */
typealias ResultItem<T> = Paginated<T>
