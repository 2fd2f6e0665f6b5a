// Stands in for the Pollfish SDK 5.x (com.pollfish.constants.UserProperties): demographic answers, by name, as the
// survey service's codes.
package com.pollfish.constants;

import java.util.HashMap;

/**
 * Each setter stores its code under a fixed key through with and returns this, so calls chain;
 * calling a setter again replaces the earlier code.
 */
public class UserProperties extends HashMap<String, String> {

    private UserProperties with(String name, String code) {
        put(name, code);
        return this;
    }

    public UserProperties setCareer(String code) {
        return with("career", code);
    }

    public UserProperties setEducation(String code) {
        return with("education", code);
    }

    public UserProperties setEmployment(String code) {
        return with("employment", code);
    }

    public UserProperties setGender(String code) {
        return with("gender", code);
    }

    public UserProperties setIncome(String code) {
        return with("income", code);
    }

    public UserProperties setMaritalStatus(String code) {
        return with("marital_status", code);
    }

    public UserProperties setNumberOfEmployees(String code) {
        return with("number_of_employees", code);
    }

    public UserProperties setOrganizationRole(String code) {
        return with("organization_role", code);
    }

    public UserProperties setParentalStatus(String code) {
        return with("parental", code);
    }

    public UserProperties setRace(String code) {
        return with("race", code);
    }

    public UserProperties setSpokenLanguages(String code) {
        return with("spoken_languages", code);
    }

    public UserProperties setYearOfBirth(String year) {
        return with("year_of_birth", year);
    }
}
