package onboarding;

/**
 * Class used to build a new slide.
 */
public abstract class SlideBuilder extends BaseBuilder<SlideBuilder> {
}
