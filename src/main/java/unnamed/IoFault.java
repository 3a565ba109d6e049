package unnamed;

// Unchecked: AppDatabase catches it around field assignments.
public class IoFault extends RuntimeException {
}
