package app.navigation2

/** Extension for registering additional class references with a binding. */
object ClassRegistrar {

    /**
     * Register an additional class with this binding.
     * Adds the class to the definition's secondaryTypes
     * and maps it to this binding in the registry.
     */
    fun ModuleBinding.registerClass(clazz: KClassRef) {
        bindingBuilder.also { b ->
            b.definition.secondaryTypes = b.definition.secondaryTypes + clazz
            val definition = b.definition
            // The key is the full class name, then "::", then the qualifier. The same class under
            // two qualifiers therefore gets two entries.
            registry.declare(ClassNames.fullName(clazz) + "::" + definition.qualifier, b)
        }
    }

    /**
     * Register additional class references.
     * Adds the classes to the definition's secondaryTypes
     * and maps each of them to this binding in the registry.
     */
    fun ModuleBinding.registerClasses(vararg classes: KClassType) {
        bindingBuilder.also { b ->
            b.definition.secondaryTypes = b.definition.secondaryTypes + classes
            // Every class gets its own key, and all the keys map to the same builder.
            for (clazz in classes) {
                val definition = b.definition
                registry.declare(ClassNames.fullName(clazz) + "::" + definition.qualifier, b)
            }
        }
    }
}
