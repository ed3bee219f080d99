/*
 * Declares an abstract page type that adds no members to BasePage.
 */
package com.valvino.survey;

public abstract class FragmentWelcomePage extends BasePage<FragmentWelcomePage> {


}
