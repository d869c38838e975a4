package un.licence.plant;

/**
 * Marks the rules of the plant import permit.
 */
public interface C_Licence
{
}
