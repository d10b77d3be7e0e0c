/*
 * Robolectric tests that the app's view-binding and data-binding classes match their layouts. The
 * main test finds binding classes by scanning the compiled classes folder and inflates each
 * through its own static inflate. For bind-only classes it tries bind(View) on every view of every
 * layout, and it also lets the data-binding mapper inflate each layout it knows. In all three
 * passes every final view or included-binding field must end up non-null. Failures are collected
 * and asserted once. Two smaller tests check the toolbar's first bind pass and an edit-profile
 * item's texts with no view model.
 */
package app.binding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.galleren.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    // binding class -> why no layout of the app binds it
    private val giphy = "the Giphy UI SDK's own view binding: its layout ships with that SDK, which no registry serves (the Giphy stand-in replaces its screens); no code binds it"
    /**
     * Names here are matched against Class.name and are skipped before the inflate-or-bind split,
     * so they reach neither pass. The layout-driven mapper pass does not consult this map.
     */
    private val exceptions = mapOf(
        "app.ui.binding.ChannelHeaderBinding" to giphy,
        "app.ui.binding.ErrorRetryBinding" to giphy,
        "app.ui.binding.GifSoundBinding" to giphy,
        "app.ui.binding.MoreByYouBinding" to giphy,
        "app.binding.FrameTextBinding" to "no code binds it and no code names its layout",
    )

    @Test
    fun everyBindingClassInflatesItsLayoutAndFindsItsViews() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() creates it, so themed attributes in the
        // layouts resolve against AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // a <fragment> stands as a plain FrameLayout with its id: its start screen needs its own activity,
        // and no binding class looks a fragment up
        val inflater = activity.layoutInflater.cloneInContext(activity).apply {
            // Returning null for any tag but fragment hands that tag back to the other factories
            // and the inflater's normal creation.
            factory2 = object : LayoutInflater.Factory2 {
                // The id is read as a resource reference in the android namespace. A fragment tag
                // without an id gets View.NO_ID.
                override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
                    if (name == "fragment") FrameLayout(context).apply { id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID) } else null
                // The parentless form delegates with a null parent, so both entry points treat
                // fragment tags alike.
                override fun onCreateView(name: String, context: Context, attrs: AttributeSet) = onCreateView(null, name, context, attrs)
            }
        }

        // the binding classes of the build: every class in the main classes folder that is a ViewBinding
        // with a static inflate(LayoutInflater...) or bind(View) of its own
        val loader = javaClass.classLoader!!
        // Stripping the package path from R.class's resource path leaves the folder the main
        // classes were compiled into, which the walk below scans.
        val classes = File(loader.getResource("com/galleren/android/R.class")!!.path.removeSuffix("com/galleren/android/R.class"))
        val needles = listOf("androidx/viewbinding/ViewBinding", "androidx/databinding/ViewDataBinding")
        // Only public static methods declared on the class itself that return that same class
        // count, the shape of generated inflate and bind factories.
        fun statics(c: Class<*>, name: String) = c.declaredMethods.filter {
            Modifier.isStatic(it.modifiers) && Modifier.isPublic(it.modifiers) && it.name == name && it.returnType == c
        }
        // Any inflate overload whose first parameter is LayoutInflater counts, whatever parameters
        // follow.
        fun inflates(c: Class<*>) = statics(c, "inflate").filter { it.parameterTypes.firstOrNull() == LayoutInflater::class.java }
        // Only bind taking exactly one View counts.
        fun binds(c: Class<*>) = statics(c, "bind").find { it.parameterTypes.contentEquals(arrayOf(View::class.java)) }
        // Files with '$' in their name are nested or anonymous classes and are skipped. ISO-8859-1
        // maps each byte to one char, so the substring search runs over the raw class file.
        // Loading passes initialize=false, so no static initializer runs. A class that fails to
        // load is dropped rather than failing the test. Sorting by name fixes the order of the
        // failure list.
        val bindings = classes.walk()
            .filter { it.name.endsWith(".class") && '$' !in it.name }
            .filter { f -> String(f.readBytes(), Charsets.ISO_8859_1).let { s -> needles.any { it in s } } }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .mapNotNull { name -> runCatching { Class.forName(name, false, loader) }.getOrNull() }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && (inflates(it).isNotEmpty() || binds(it) != null) }
            .sortedBy { it.name }
            .toList()

        // every view or included binding the class holds was found in the layout (its variables aren't final)
        fun unfound(binding: ViewBinding) = generateSequence<Class<*>>(binding.javaClass) { it.superclass }
            .takeWhile { it.name != "androidx.databinding.ViewDataBinding" && it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && Modifier.isFinal(it.modifiers) && (View::class.java.isAssignableFrom(it.type) || ViewBinding::class.java.isAssignableFrom(it.type)) }
            .filter { it.isAccessible = true; it.get(binding) == null }
            .map { it.name }.toList()
        // Unwrapping InvocationTargetException reports the exception that inflate or bind itself
        // threw, not the reflection wrapper.
        fun call(m: Method, vararg args: Any?): Any? =
            try { m.invoke(null, *args) } catch (e: InvocationTargetException) { throw e.targetException }

        // Failures are gathered and asserted once at the end, so a single run lists every broken
        // binding.
        val failures = mutableListOf<String>()
        val bindOnly = mutableListOf<Class<*>>()
        for (c in bindings) {
            if (c.name in exceptions) continue
            val ways = inflates(c)
            // A class with only bind(View) has no layout of its own to inflate, so it waits for
            // the layout pass below.
            if (ways.isEmpty()) { bindOnly += c; continue }
            // Each class gets a fresh parent. The three-argument form passes false, so the parent
            // only supplies layout params.
            val parent = FrameLayout(activity)
            try {
                // The three-argument form is preferred, then (LayoutInflater, ViewGroup), then the
                // one-argument form. A class matching none of them makes first throw
                // NoSuchElementException, which the catch records as that class's failure.
                val three = ways.find { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)) }
                val two = ways.find { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java)) }
                val binding = when {
                    three != null -> call(three, inflater, parent, false)
                    two != null -> call(two, inflater, parent)
                    else -> call(ways.first { it.parameterCount == 1 }, inflater)
                } as ViewBinding?
                if (binding == null) { failures += "${c.name}: inflate gave null (no binder for its layout)"; continue }
                // unfound walks the class chain up to, but not including, ViewDataBinding or
                // Object. It therefore reads both a generated Impl's fields and those of its
                // generated parent. The null field names are listed, as in "x.FooBinding: null
                // title, icon".
                unfound(binding).takeIf { it.isNotEmpty() }?.let { failures += "${c.name}: null ${it.joinToString()}" }
            } catch (e: Throwable) {
                // Each exception is followed by its causes, outermost first, joined by " / ", so a
                // nested inflation error shows its root reason.
                failures += "${c.name}: " + generateSequence(e) { it.cause }.joinToString(" / ")
            }
        }

        // every layout of the app, inflated as it is (a <merge> into its parent): its views, root first
        val layouts = R.layout::class.java.fields.map { f ->
            val parent = FrameLayout(activity)
            // Every R.layout field is inflated with attachToRoot true into a fresh FrameLayout, so
            // a merge layout's children land in that parent. A layout that throws gets an empty
            // view list here and is not itself reported. The sequence yields the parent, then its
            // children, then theirs, level by level. It ends at the first level that has no
            // children.
            Triple(f.name, f.getInt(null), runCatching { inflater.inflate(f.getInt(null), parent, true) }
                .map { generateSequence(listOf<View>(parent)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }.flatten().toList() }
                .getOrDefault(emptyList()))
        }

        // a class with bind(View) alone names no layout (its caller or its parent binding's <include> does):
        // some view of the app's layouts must bind
        for (c in bindOnly) {
            // A class reaches bindOnly only without an inflate, and the scan kept it only with
            // bind(View), so this lookup is never null.
            val bind = binds(c)!!
            // bind is tried on each view of each layout, and a throw counts as no match. The class
            // passes once any view yields a binding with no null fields.
            if (layouts.none { (_, _, views) -> views.any { v -> runCatching { unfound(call(bind, v) as ViewBinding).isEmpty() }.getOrDefault(false) } })
                failures += "${c.name}: bind(View) finds its views in no layout"
        }

        // the data-binding classes that the binder mapper makes for a layout (the *Impl classes, which have no
        // static inflate): each layout that the mapper knows binds through DataBindingUtil as the code inflates it
        val mapper = Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance() as DataBinderMapper
        // The class names the mapper produced, used only in the printed summary.
        val mapped = mutableSetOf<String>()
        for ((name, id) in layouts) {
            // A layout named item_row is looked up as layout/item_row_0. Only layouts whose mapped
            // id equals their own R id are data-bound and checked.
            if (mapper.getLayoutId("layout/${name}_0") != id) continue
            try {
                // DataBindingUtil goes through the same mapper the app code uses, so the class
                // checked is the Impl that code would receive.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, FrameLayout(activity), false)
                // A null result means the mapper gave no binder for a layout id it reported
                // knowing.
                if (binding == null) { failures += "layout $name: the binder mapper gives no binding"; continue }
                mapped += binding.javaClass.name
                unfound(binding).takeIf { it.isNotEmpty() }?.let { failures += "layout $name (${binding.javaClass.name}): null ${it.joinToString()}" }
            } catch (e: Throwable) {
                failures += "layout $name: " + generateSequence(e) { it.cause }.joinToString(" / ")
            }
        }
        // The summary only goes to the test log. Its inflate count subtracts both the bind-only
        // classes and the excepted ones from the total.
        println("BindingLayoutsTest: ${bindings.size} binding classes, ${bindings.size - bindOnly.size - exceptions.size} through inflate, ${bindOnly.size} through bind alone, ${exceptions.size} left out; ${mapped.size} data-binding classes through the binder mapper; ${failures.size} fail")
        // This guards against a scan that found nothing, which would let the empty failure list
        // below pass.
        assertTrue("no binding classes found in $classes", bindings.size > 100)
        // Comparing the joined list with the empty string makes a failing run print every failure,
        // one per line.
        assertEquals("binding classes whose layout lacks a view they look up or can't inflate", "", failures.joinToString("\n"))
    }

    /**
     * A fresh activity is themed with AppTheme before setup, the same way the first test builds
     * its own.
     */
    private fun themedActivity() = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @Test
    fun toolbarBindingRunsItsFirstBindPass() {
        val activity = themedActivity()
        // Inflating through DataBindingUtil yields the mapper's generated class for base_toolbar.
        // The !! fails the test if the mapper has none.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.base_toolbar, FrameLayout(activity), false)!!
        // The first pass evaluates every binding expression with no variables set. Afterwards
        // nothing should remain pending.
        binding.executePendingBindings()
        assertEquals(false, binding.hasPendingBindings())
    }

    @Test
    fun editProfileBindingWithNoViewModelShowsThePlaceholders() {
        val activity = themedActivity()
        // The item is inflated without a parent and with no view model set, so every expression
        // sees a null variable.
        val binding = BaseItemBinding.inflate(activity.layoutInflater)
        binding.executePendingBindings()
        // With a null view model, both the children and languages texts fall back to
        // common_choice_title.
        assertEquals(activity.getString(R.string.common_choice_title), binding.childrenText.text.toString())
        assertEquals(activity.getString(R.string.common_choice_title), binding.languagesText.text.toString())
    }
}
