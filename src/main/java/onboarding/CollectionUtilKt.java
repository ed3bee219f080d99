/*
 * Unrelated static helpers with no shared state: collection and string utilities (bulk add,
 * joining a sequence with a bit mask of defaults, char comparison, modulo), resource closing that
 * keeps the first failure, and gRPC service-config parsing into status code sets and
 * load-balancing configs. It also covers provider discovery through ServiceLoader or a hardcoded
 * class list, and mapping a cancelled gRPC Context to a Status. joinToString passes each element
 * to appendElement and rethrows its failures through sneakyThrow, and closeFinally reports close
 * failures through addSuppressed.
 */
package onboarding;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Verify;
import com.google.common.base.VerifyException;

import g.b.f1.i2;
import g.b.f1.k1;
import g.b.z0;

import io.grpc.Context;
import io.grpc.Status;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.ServiceConfigUtil.LbConfig;

import kotlin.Result;
import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * Static helper functions.
 */
public final class CollectionUtilKt {

    /**
     * A Collection is added in one bulk call; any other iterable is walked element by element, and
     * the result is true if any single add changed the target.
     */
    public static final <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        if (elements instanceof Collection) {
            return collection.addAll((Collection<? extends T>) elements);
        }
        boolean changed = false;
        for (T element : elements) {
            if (collection.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Skips self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException,
     * and otherwise delegates to the platform implementation.
     */
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }

    /**
     * A transform wins over the element's own type. Null and CharSequence values are appended
     * directly, with null written as the text "null" by the Appendable contract. A Character is
     * appended as a single char, and anything else goes through String.valueOf.
     */
    public static final <T> void appendElement(Appendable appendable, T element,
            Function1<? super T, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            appendable.append(transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append(((Character) element).charValue());
        } else {
            appendable.append(String.valueOf(element));
        }
    }

    /**
     * Accepts 2 through 36 inclusive and returns the radix unchanged, so it can wrap an argument
     * inline; 1 or 37 throws IllegalArgumentException naming the range.
     */
    public static final int checkRadix(int radix) {
        if (2 > radix || 36 < radix) {
            throw new IllegalArgumentException(new StringBuilder().append("radix ").append(radix)
                    .append(" was not in valid range ").append(new IntRange(2, 36)).toString());
        }
        return radix;
    }

    /**
     * With no pending cause, a close failure propagates. With one, the close failure is attached
     * to cause as suppressed, so the original error is what the caller sees. A null closeable does
     * nothing.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    addSuppressed(cause, closeException);
                }
            }
        }
    }

    /**
     * Returns the exact size only for a Collection; any other iterable yields defaultSize without
     * being walked.
     */
    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /**
     * Chooses by the static field i2.d: a new i2 when it is null, otherwise a g.b.f1.h_2, both
     * returned as k1.
     */
    public static k1 createCounter() {
        if (i2.d == null) {
            return new i2();
        }
        return new g.b.f1.h_2();
    }

    /**
     * Wraps the exception in a Result.Failure and returns it as a plain Object, the boxed form of
     * a failed Kotlin Result.
     */
    public static final Object createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }

    /**
     * An exact match short-circuits. With ignoreCase, upper case is compared first and lower case
     * second, since some character pairs only agree after one of the two mappings.
     */
    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    /**
     * Returns null when JsonUtil.getList finds no list, else an unmodifiable set in which
     * duplicates collapse. JSON numbers arrive as Double and must be integral and round-trip
     * through Status.fromCodeValue: 14.0 gives UNAVAILABLE, and 2.5 fails as not integral. 99.0
     * fails because the unknown value maps to UNKNOWN, whose value is 2. Any type other than
     * Double or String throws VerifyException.
     */
    public static Set<Status.Code> getStatusCodes(Map<String, ?> map, String key) {
        List<?> list = JsonUtil.getList(map, key);
        if (list == null) {
            return null;
        }
        EnumSet<Status.Code> codes = EnumSet.noneOf(Status.Code.class);
        for (Object value : list) {
            Status.Code code;
            if (value instanceof Double) {
                Double number = (Double) value;
                int intValue = number.intValue();
                double doubleValue = number;
                boolean valid = true;
                Verify.verify(intValue == doubleValue, "Status code %s is not integral", value);
                code = Status.fromCodeValue(intValue).getCode();
                if (code.value() != number.intValue()) {
                    valid = false;
                }
                Verify.verify(valid, "Status code %s is not valid", value);
            } else {
                if (!(value instanceof String)) {
                    throw new VerifyException("Can not convert status code " + value
                            + " to Status.Code, because its type is " + String.valueOf(value.getClass()));
                }
                try {
                    // Enum lookup is case-sensitive, so "UNAVAILABLE" is accepted but
                    // "unavailable" throws VerifyException.
                    code = Status.Code.valueOf((String) value);
                } catch (IllegalArgumentException e) {
                    throw new VerifyException("Status code " + value + " is not valid", e);
                }
            }
            codes.add(code);
        }
        return Collections.unmodifiableSet(codes);
    }

    /**
     * The explicit "loadBalancingConfig" list takes precedence. Only when it yields nothing does a
     * "loadBalancingPolicy" string become a single entry, so "ROUND_ROBIN" turns into
     * {"round_robin": {}}. The returned list is unmodifiable and may be empty.
     */
    @VisibleForTesting
    public static List<Map<String, ?>> getLoadBalancingConfigs(Map<String, ?> serviceConfig) {
        List<Map<String, ?>> list = new ArrayList<>();
        if (serviceConfig.containsKey("loadBalancingConfig")) {
            List<?> configs = JsonUtil.getList(serviceConfig, "loadBalancingConfig");
            if (configs != null) {
                // Checks that every entry is a JSON object before the unchecked cast below.
                JsonUtil.checkObjectList(configs);
            }
            list.addAll((List<Map<String, ?>>) configs);
        }
        if (list.isEmpty()) {
            String policy = JsonUtil.getString(serviceConfig, "loadBalancingPolicy");
            if (policy != null) {
                list.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT), Collections.emptyMap()));
            }
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * For an i.k.e.a.c_2, the value cached in impl.b is returned when set. Otherwise the object
     * that impl.k.c returns for i.k.b_2.a_2.a is asked to wrap impl through b, with impl itself as
     * the fallback. The result is cached in impl.b so later calls skip the lookup. A continuation
     * of any other type passes through unchanged.
     */
    public static final <T> i.k.a_2<T> intercepted(i.k.a_2<? super T> continuation) {
        i.k.e.a.c_2 impl = (i.k.e.a.c_2) (!(continuation instanceof i.k.e.a.c_2) ? null : continuation);
        if (impl != null) {
            continuation = impl.b;
            if (continuation == null) {
                i.k.c_2 context = impl.k;
                Objects.requireNonNull(context);
                int keyValue = i.k.b_2.a;
                i.k.b_2 interceptor = context.c(i.k.b_2.a_2.a);
                if (interceptor == null || (continuation = interceptor.b(impl)) == null) {
                    continuation = impl;
                }
                impl.b = (i.k.a_2<Object>) continuation;
            }
        }
        return (i.k.a_2<T>) continuation;
    }

    /**
     * Also counts Unicode space characters that Java whitespace excludes, such as the no-break
     * space U+00A0.
     */
    public static final boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * mask bits replace arguments with defaults: 1 separator ", ", 2 prefix "", 4 postfix "", 8 no
     * limit, 16 "...". Cleared bits 2, 4 and 16 use the given prefix, postfix and truncated.
     */
    public static String joinToString(Sequence<?> sequence, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask) {
        // Example with separator ", ", limit 2 and truncated "...": for a, b, c, the third element
        // still appends a separator before the limit check breaks. The output is prefix + "a, b,
        // ..." + postfix. A negative limit, or mask bit 8, means no truncation.
        try {
            if ((mask & 1) != 0) {
                separator = ", ";
            }
            String prefixText = (mask & 2) != 0 ? "" : String.valueOf(prefix);
            String postfixText = (mask & 4) == 0 ? String.valueOf(postfix) : "";
            if ((mask & 8) != 0) {
                limit = -1;
            }
            CharSequence truncatedText = (mask & 0x10) != 0 ? "..." : truncated;
            StringBuilder builder = new StringBuilder();
            // With bit 2 clear, prefixText is the given prefix.
            builder.append(prefixText);
            int count = 0;
            for (Iterator<?> iterator = sequence.iterator(); iterator.hasNext();) {
                Object element = iterator.next();
                if (++count > 1) {
                    builder.append(separator);
                }
                if (limit >= 0 && count > limit) {
                    break;
                }
                appendElement(builder, element, transform);
            }
            if (limit >= 0 && count > limit) {
                builder.append(truncatedText);
            }
            builder.append(postfixText);
            return builder.toString();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever appendElement or the transform threw, including a
            // checked IOException, without wrapping. The outer throw is never reached because
            // sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Immutable list of exactly one element, which may be null.
     */
    public static final <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /**
     * On Android, detected by loading android.app.Application without initializing it, providers
     * come only from the hardcoded classes through their public no-arg constructors, and any
     * failure becomes a ServiceConfigurationError. Elsewhere, ServiceLoader is used with
     * classLoader, retrying with the default loader when that finds nothing. Candidates for which
     * accessor.a returns false are dropped.
     */
    public static <T> List<T> loadAll(Class<T> klass, Iterable<Class<?>> hardcoded, ClassLoader classLoader,
            z0<T> accessor) {
        boolean isAndroid = false;
        try {
            Class.forName("android.app.Application", false, classLoader);
            isAndroid = true;
        } catch (Exception e) {
            // Not running on Android
        }
        Iterable<T> candidates;
        if (isAndroid) {
            List<T> instances = new ArrayList<>();
            candidates = instances;
            for (Class<?> candidate : hardcoded) {
                T provider;
                try {
                    provider = candidate.asSubclass(klass).getConstructor().newInstance();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s",
                            candidate.getName(), e), e);
                }
                instances.add(provider);
            }
        } else {
            ServiceLoader<T> serviceLoader = ServiceLoader.load(klass, classLoader);
            candidates = serviceLoader;
            if (!serviceLoader.iterator().hasNext()) {
                candidates = ServiceLoader.load(klass);
            }
        }
        List<T> result = new ArrayList<>();
        for (T candidate : candidates) {
            if (!accessor.a(candidate)) {
                continue;
            }
            result.add(candidate);
        }
        // Highest priority first, ties broken by class name
        Collections.sort(result, Collections.reverseOrder(new Comparator<T>() {
            @Override
            public int compare(T first, T second) {
                // Reversing the whole comparator also reverses the tie-break: with equal
                // accessor.b values, a class named B sorts before one named A.
                int difference = accessor.b(first) - accessor.b(second);
                if (difference != 0) {
                    return difference;
                }
                return first.getClass().getName().compareTo(second.getClass().getName());
            }
        }));
        return Collections.unmodifiableList(result);
    }

    /**
     * The result lies in [0, divisor) for a positive divisor: mod(-7, 3) gets remainder -1 and
     * shifts it to 2. A zero divisor throws ArithmeticException.
     */
    public static final int mod(int value, int divisor) {
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    /**
     * Requires exactly one element: an empty array throws NoSuchElementException, and two or more
     * throw IllegalArgumentException.
     */
    public static final char single(char[] array) {
        int length = array.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }

    /**
     * Returns null for a live context. A cancellation without a cause becomes CANCELLED, a
     * TimeoutException becomes DEADLINE_EXCEEDED, and a cause that already carries a status keeps
     * that status with the cause attached.
     */
    public static Status statusFromCancelled(Context context) {
        Preconditions.checkNotNull(context, "context must not be null");
        if (!context.isCancelled()) {
            return null;
        }
        Throwable cause = context.cancellationCause();
        if (cause == null) {
            return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        }
        if (cause instanceof TimeoutException) {
            return Status.DEADLINE_EXCEEDED.withDescription(cause.getMessage()).withCause(cause);
        }
        Status status = Status.fromThrowable(cause);
        // Status.fromThrowable yields UNKNOWN with the throwable itself as cause when nothing in
        // its chain holds a status; such plain causes are reported as CANCELLED instead.
        if (Status.Code.UNKNOWN.equals(status.getCode()) && status.getCause() == cause) {
            return Status.CANCELLED.withDescription("Context cancelled").withCause(cause);
        }
        return status.withCause(cause);
    }

    /**
     * Null in gives null out. Each map must hold exactly one key, whose value is read as a JSON
     * object, so {"pick_first": {}} becomes an LbConfig named pick_first with an empty config. Any
     * other size throws a RuntimeException stating the count.
     */
    public static List<LbConfig> unwrapLoadBalancingConfigs(List<Map<String, ?>> list) {
        if (list == null) {
            return null;
        }
        List<LbConfig> result = new ArrayList<>();
        for (Map<String, ?> map : list) {
            if (map.size() != 1) {
                throw new RuntimeException(new StringBuilder().append("There are ").append(map.size())
                        .append(" fields in a LoadBalancingConfig object. Exactly one is expected. Config=").append(map)
                        .toString());
            }
            String key = map.entrySet().iterator().next().getKey();
            result.add(new LbConfig(key, JsonUtil.getObject(map, key)));
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked, so any Throwable, checked or not,
     * leaves without being declared or wrapped. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
