/*
 * An empty Dagger module: it contributes no bindings to the graph.
 */
package com.fensanix.features.offboarding.di

import dagger.Module

@Module
class DecommissionedModule
