/*
 * Converts a ListenableSource into a ListenableFuture through FutureAdapter and a ResolverAdapter
 * that wraps the source.
 */
package app.util

import async.ListenableSource
import concurrent.ListenableFuture
import futures.FutureAdapter
import resolvers.ResolverAdapter

fun ListenableSource.toListenableFuture(): ListenableFuture =
    FutureAdapter.getFuture(ResolverAdapter(11, this))
